package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LastLocationFactory : Lambda<LastLocation>(2), (Scope, DefinitionParameters) -> LastLocation {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LastLocation {
        // Same three types as ActionsViewModelFactory, but AppContext sits before ContextProvider.
        return LastLocation(scope.get<DynamiteModule.DynamiteLoaderClassLoader>(), scope.get<AppContext>(), scope.get<ContextProvider>())
    }
}
