package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeferredLifecycleFactory : Lambda<DeferredLifecycleHelper>(2), (Scope, DefinitionParameters) -> DeferredLifecycleHelper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeferredLifecycleHelper {
        // All three dependencies are resolved on every invocation; the parameters go unused.
        return DeferredLifecycleHelper(scope.get<ThreadProvider>(), scope.get<AppContext>(), scope.get<PlatformVersion>())
    }
}
