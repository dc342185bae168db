package o

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NotificationApiFactory : (Scope, DefinitionParameters) -> NotificationApi {
    override fun invoke(scope: Scope, parametersAppenderBeanDefinition: DefinitionParameters): NotificationApi {
        // Scope is unused; the instance always comes from the provider's Koin.
        return BaseGmsClient.RetrofitProvider.defaultRetrofit().create(NotificationApi::class.java)
    }
}
