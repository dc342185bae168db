/*
 * Koin definition lambda building a ParentTicketViewModel from the TicketService and AppContext in
 * the scope, the same pair RejectionViewModel receives.
 */
package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParentTicketViewModelFactory : Lambda<ParentTicketViewModel>(2), (Scope, DefinitionParameters) -> ParentTicketViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ParentTicketViewModel {
        return ParentTicketViewModel(scope.get<TicketService>(), scope.get<AppContext>())
    }
}
