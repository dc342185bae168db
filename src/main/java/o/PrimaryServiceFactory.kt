/*
 * A Koin definition that builds the ContentApi service as a Retrofit proxy from the default
 * client, ignoring scope and parameters.
 */
package o

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PrimaryServiceFactory : (Scope, DefinitionParameters) -> ContentApi {
    override fun invoke(scope: Scope, parametersAppenderBeanDefinition: DefinitionParameters): ContentApi {
        return BaseGmsClient.RetrofitProvider.defaultRetrofit().create(ContentApi::class.java)
    }
}
