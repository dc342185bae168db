package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegisterEventFactory : Lambda<RegisterEvent>(2), (Scope, DefinitionParameters) -> RegisterEvent {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegisterEvent {
        // Resolves the same three types, in the same order, as ClientLibraryFactory and
        // ArrayUtilsFactory.
        return RegisterEvent(scope.get<TimeSource>(), scope.get<WakeLockEvent>(), scope.get<AppContext>())
    }
}
