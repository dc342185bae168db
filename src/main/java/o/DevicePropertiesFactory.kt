/*
 * Koin definition lambda building a UnitsViewModel from an app.UnitManagementRepository,
 * AppContext and ContextProvider, each resolved from the scope passed to invoke.
 */
package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DevicePropertiesFactory : Lambda<UnitsViewModel>(2), (Scope, DefinitionParameters) -> UnitsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UnitsViewModel {
        return UnitsViewModel(scope.get<app.UnitManagementRepository>(), scope.get<AppContext>(), scope.get<ContextProvider>())
    }
}
