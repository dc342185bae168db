/*
 * Koin definition lambda that builds a DirectoryViewModel from the ContentApi, Navigator and
 * AppContext instances resolved from the scope; the definition parameters go unused.
 */
package o

import com.dalvifen.festivalcommunity.navigation.Navigator
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeferredLifecycleFactory : Lambda<DirectoryViewModel>(2), (Scope, DefinitionParameters) -> DirectoryViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DirectoryViewModel {
        return DirectoryViewModel(scope.get<ContentApi>(), scope.get<Navigator>(), scope.get<AppContext>())
    }
}
