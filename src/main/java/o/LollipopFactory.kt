package o

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LollipopFactory : (Scope, DefinitionParameters) -> isAtLeastLollipop {
    override fun invoke(scope: Scope, parametersAppenderBeanDefinition: DefinitionParameters): isAtLeastLollipop {
        // Scope is unused; the instance always comes from the provider's Koin.
        return BaseGmsClient.RetrofitProvider.defaultRetrofit().create(isAtLeastLollipop::class.java)
    }
}
