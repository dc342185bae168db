/*
 * A Koin definition that builds the EventType service as a Retrofit proxy from the default client,
 * ignoring scope and parameters.
 */
package o

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EventTypeFactory : (Scope, DefinitionParameters) -> EventType {
    override fun invoke(scope: Scope, parametersAppenderBeanDefinition: DefinitionParameters): EventType {
        return BaseGmsClient.RetrofitProvider.defaultRetrofit().create(EventType::class.java)
    }
}
