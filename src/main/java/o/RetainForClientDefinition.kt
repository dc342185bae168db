package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RetainForClientDefinition : Lambda<RetainForClient>(2), Function2<Scope, DefinitionParameters, RetainForClient> {
    override fun invoke(scope: Scope, it: DefinitionParameters): RetainForClient {
        // PlatformChecker and ProcessUtils are resolved before SharedDependencies, and each must
        // be bound.
        return RetainForClient(scope.get<isAtLeastLollipop>(), scope.get<NavigationContract>(), scope.get<AppContext>())
    }
}
