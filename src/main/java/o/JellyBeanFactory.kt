package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object JellyBeanFactory : Lambda<JellyBean>(2), (Scope, DefinitionParameters) -> JellyBean {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): JellyBean {
        // AppContext comes first here, unlike most sibling factories.
        return JellyBean(scope.get<AppContext>(), scope.get<NumberUtils>(), scope.get<PlatformVersion>())
    }
}
