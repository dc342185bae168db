/*
 * Koin definition that builds a StatsEvent from the scope's app.UnitManagementRepository and
 * AppContext.
 */
package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StatsEventDefinition : Lambda<StatsEvent>(2), Function2<Scope, DefinitionParameters, StatsEvent> {
    override fun invoke(scope: Scope, it: DefinitionParameters): StatsEvent {
        // The repository is resolved before AppContext, and either missing binding throws.
        return StatsEvent(scope.get<app.UnitManagementRepository>(), scope.get<AppContext>())
    }
}
