package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ActionsViewModelFactory : Lambda<ActionsViewModel>(2), (Scope, DefinitionParameters) -> ActionsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ActionsViewModel {
        // Two scope lookups, each throwing if its type has no definition.
        return ActionsViewModel(
            scope.get<TicketService>(), scope.get<AppContext>(),
        )
    }
}
