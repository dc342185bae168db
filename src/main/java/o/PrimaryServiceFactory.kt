package o

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PrimaryServiceFactory : (Scope, DefinitionParameters) -> PrimaryService {
    override fun invoke(scope: Scope, parametersAppenderBeanDefinition: DefinitionParameters): PrimaryService {
        // Runs only on first request; the single binding caches the result.
        return ApiClientProvider.getKoin()!!.get(PrimaryService::class.java) as PrimaryService
    }
}
