/*
 * Koin definition that builds a ListenersViewModel from the TicketService, AppContext and
 * ContextProvider resolved in the given scope.
 */
package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ListenersDefinition : Lambda<ListenersViewModel>(2), Function2<Scope, DefinitionParameters, ListenersViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): ListenersViewModel {
        // Lookups run left to right, so an unbound TicketService throws first.
        return ListenersViewModel(scope.get<TicketService>(), scope.get<AppContext>(), scope.get<ContextProvider>())
    }
}
