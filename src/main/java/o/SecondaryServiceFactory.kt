/*
 * A Koin definition that builds the IdentityApi service as a Retrofit proxy from the default
 * client, ignoring scope and parameters.
 */
package o

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SecondaryServiceFactory : (Scope, DefinitionParameters) -> IdentityApi {
    override fun invoke(scope: Scope, parametersAppenderBeanDefinition: DefinitionParameters): IdentityApi {
        return BaseGmsClient.RetrofitProvider.defaultRetrofit().create(IdentityApi::class.java)
    }
}
