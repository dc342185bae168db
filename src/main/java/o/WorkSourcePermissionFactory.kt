/*
 * A Koin definition that builds the WorkSourcePermission service as a Retrofit proxy from the
 * default client, ignoring its scope and parameters.
 */
package o

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WorkSourcePermissionFactory : (Scope, DefinitionParameters) -> WorkSourcePermission {
    override fun invoke(scope: Scope, parametersAppenderBeanDefinition: DefinitionParameters): WorkSourcePermission {
        return BaseGmsClient.RetrofitProvider.defaultRetrofit().create(WorkSourcePermission::class.java)
    }
}
