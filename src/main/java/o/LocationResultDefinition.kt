/*
 * Koin definition that builds an app.ServiceTemplatesViewModel from AppContext and TicketService
 * and takes no account of definition parameters.
 */
package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationResultDefinition : Lambda<app.ServiceTemplatesViewModel>(2), Function2<Scope, DefinitionParameters, app.ServiceTemplatesViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): app.ServiceTemplatesViewModel {
        // AppContext is resolved first, so its absence is reported ahead of a missing
        // TicketService.
        return app.ServiceTemplatesViewModel(scope.get<AppContext>(), scope.get<TicketService>())
    }
}
