/*
 * Koin definition that assembles a RequestServiceViewModel from four scope lookups: AppContext,
 * TicketService, UnitManagementApi and DynamiteModule.DynamiteLoaderClassLoader.
 */
package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ObjectWrapperDefinition : Lambda<RequestServiceViewModel>(2), Function2<Scope, DefinitionParameters, RequestServiceViewModel> {
    /**
     * The definition parameters are not read, and every dependency comes from the scope, resolved
     * in argument order.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): RequestServiceViewModel {
        // Any of these three lookups throws when unbound.
        return RequestServiceViewModel(scope.get<AppContext>(), scope.get<TicketService>(), scope.get<UnitManagementApi>(), scope.get<DynamiteModule.DynamiteLoaderClassLoader>())
    }
}
