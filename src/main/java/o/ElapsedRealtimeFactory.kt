/*
 * A Koin definition that builds the ElapsedRealtime service as a Retrofit proxy from the default
 * client, ignoring scope and parameters.
 */
package o

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ElapsedRealtimeFactory : (Scope, DefinitionParameters) -> ElapsedRealtime {
    override fun invoke(scope: Scope, parametersAppenderBeanDefinition: DefinitionParameters): ElapsedRealtime {
        return BaseGmsClient.RetrofitProvider.defaultRetrofit().create(ElapsedRealtime::class.java)
    }
}
