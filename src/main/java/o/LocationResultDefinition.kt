package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationResultDefinition : Lambda<LocationResultHandler>(2), Function2<Scope, DefinitionParameters, LocationResultHandler> {
    override fun invoke(scope: Scope, it: DefinitionParameters): LocationResultHandler {
        // Caller-supplied parameters are ignored, so every resolution depends only on scope
        // bindings.
        return LocationResultHandler(scope.get<DynamiteModule.DynamiteLoaderClassLoader>(), scope.get<SharedDependencies>(), scope.get<ContextProvider>())
    }
}
