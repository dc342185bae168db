/*
 * Koin definition lambda building a Clock from four scope lookups.
 */
package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ClockFactory : Lambda<Clock>(2), (Scope, DefinitionParameters) -> Clock {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Clock {
        // Lookups run in argument order; the first type lacking a definition throws and skips the
        // rest.
        return Clock(
            scope.get<DynamiteModule.DynamiteLoaderClassLoader>(),
            scope.get<TicketService>(),
            scope.get<AppContext>(),
            scope.get<ContextProvider>()
        )
    }
}
