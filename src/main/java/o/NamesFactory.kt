/*
 * A Koin definition that builds the Names service as a Retrofit proxy from the default client,
 * ignoring scope and parameters.
 */
package o

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NamesFactory : (Scope, DefinitionParameters) -> Names {
    override fun invoke(scope: Scope, parametersAppenderBeanDefinition: DefinitionParameters): Names {
        return BaseGmsClient.RetrofitProvider.defaultRetrofit().create(Names::class.java)
    }
}
