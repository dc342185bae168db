/*
 * A Koin definition that builds the DataBufferUtils service as a Retrofit proxy from the default
 * client, ignoring scope and parameters.
 */
package o

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DataApiFactory : (Scope, DefinitionParameters) -> DataBufferUtils {
    override fun invoke(scope: Scope, parametersAppenderBeanDefinition: DefinitionParameters): DataBufferUtils {
        return BaseGmsClient.RetrofitProvider.defaultRetrofit().create(DataBufferUtils::class.java)
    }
}
