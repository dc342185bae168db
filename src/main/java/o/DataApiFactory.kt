package o

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DataApiFactory : (Scope, DefinitionParameters) -> DataApi {
    override fun invoke(scope: Scope, parametersAppenderBeanDefinition: DefinitionParameters): DataApi {
        // The !! throws NullPointerException whenever getKoin returns null.
        return ApiClientProvider.getKoin()!!.get(DataApi::class.java) as DataApi
    }
}
