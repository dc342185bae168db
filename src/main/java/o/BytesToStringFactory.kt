/*
 * Koin definition lambda that, despite its name, builds an app.UnitSelectionViewModel from four
 * scope lookups; any lookup whose type has no definition throws before the constructor runs.
 */
package o

import com.dalvifen.festivalcommunity.navigation.Navigator
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BytesToStringFactory : Lambda<app.UnitSelectionViewModel>(2), (Scope, DefinitionParameters) -> app.UnitSelectionViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): app.UnitSelectionViewModel {
        return app.UnitSelectionViewModel(scope.get<app.ProjectRepository>(), scope.get<app.BuildingRepository>(), scope.get<Navigator>(), scope.get<AppContext>())
    }
}
