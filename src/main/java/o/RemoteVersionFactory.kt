/*
 * A Koin definition that builds the RemoteVersion service as a Retrofit proxy from the default
 * client, ignoring scope and parameters.
 */
package o

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoteVersionFactory : (Scope, DefinitionParameters) -> RemoteVersion {
    override fun invoke(scope: Scope, parametersAppenderBeanDefinition: DefinitionParameters): RemoteVersion {
        return BaseGmsClient.RetrofitProvider.defaultRetrofit().create(RemoteVersion::class.java)
    }
}
