package o

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LollipopFactory : (Scope, DefinitionParameters) -> Lollipop {
    override fun invoke(scope: Scope, parametersAppenderBeanDefinition: DefinitionParameters): Lollipop {
        // Scope is unused; the instance always comes from the provider's Koin.
        return ApiClientProvider.getKoin()!!.get(Lollipop::class.java) as Lollipop
    }
}
