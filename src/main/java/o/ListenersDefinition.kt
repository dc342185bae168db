package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ListenersDefinition : Lambda<ListenerRegistry>(2), Function2<Scope, DefinitionParameters, ListenerRegistry> {
    override fun invoke(scope: Scope, it: DefinitionParameters): ListenerRegistry {
        // It has the same dependency set as LocationResultDefinition, so changing one binding
        // affects both.
        return ListenerRegistry(scope.get<DynamiteModule.DynamiteLoaderClassLoader>(), scope.get<SharedDependencies>(), scope.get<ContextProvider>())
    }
}
