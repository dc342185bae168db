/*
 * Koin definition lambda producing a RespondTicketViewModel, ignoring the definition parameters
 * and resolving all three constructor arguments from the scope passed to each call.
 */
package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ClientLibraryFactory : Lambda<RespondTicketViewModel>(2), (Scope, DefinitionParameters) -> RespondTicketViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RespondTicketViewModel {
        // The ticket API, the upload API, then AppContext.
        return RespondTicketViewModel(scope.get<TicketService>(), scope.get<VersionPolicy>(), scope.get<AppContext>())
    }
}
