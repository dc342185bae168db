/*
 * Koin definition lambda that builds a RejectionViewModel; the scope supplies both constructor
 * arguments and the definition parameters are left unread.
 */
package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LastLocationFactory : Lambda<RejectionViewModel>(2), (Scope, DefinitionParameters) -> RejectionViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RejectionViewModel {
        // Same two types, in the same order, as ActionsViewModelFactory.
        return RejectionViewModel(scope.get<TicketService>(), scope.get<AppContext>())
    }
}
