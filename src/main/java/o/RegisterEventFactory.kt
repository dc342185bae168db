/*
 * Koin definition lambda that builds a ViewModelLocation from two scope lookups, ignoring the
 * definition parameters; its argument order is reversed relative to RejectionViewModel's factory.
 */
package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegisterEventFactory : Lambda<ViewModelLocation>(2), (Scope, DefinitionParameters) -> ViewModelLocation {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ViewModelLocation {
        // Resolves AppContext, then the ticket API.
        return ViewModelLocation(scope.get<AppContext>(), scope.get<TicketService>())
    }
}
