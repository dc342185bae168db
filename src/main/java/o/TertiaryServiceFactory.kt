/*
 * A Koin definition that builds the UnitManagementApi service as a Retrofit proxy from the default
 * client, ignoring its scope and parameters.
 */
package o

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TertiaryServiceFactory : (Scope, DefinitionParameters) -> UnitManagementApi {
    override fun invoke(scope: Scope, parametersAppenderBeanDefinition: DefinitionParameters): UnitManagementApi {
        return BaseGmsClient.RetrofitProvider.defaultRetrofit().create(UnitManagementApi::class.java)
    }
}
