package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Arity 2 matches the (Scope, DefinitionParameters) pair that invoke takes.
 */
internal object ClientLibraryFactory : Lambda<ClientLibraryUtils>(2), (Scope, DefinitionParameters) -> ClientLibraryUtils {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClientLibraryUtils {
        // Lookups match RegisterEventFactory's; only the constructed type differs.
        return ClientLibraryUtils(scope.get<TimeSource>(), scope.get<WakeLockEvent>(), scope.get<AppContext>())
    }
}
