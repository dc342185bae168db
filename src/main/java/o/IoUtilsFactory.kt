/*
 * Koin definition lambda building an IOUtils from ContentApi, Navigator and AppContext, the same
 * three types in the same order as ArrayUtilsFactory and DeferredLifecycleFactory.
 */
package o

import com.dalvifen.festivalcommunity.navigation.Navigator
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IoUtilsFactory : Lambda<IOUtils>(2), (Scope, DefinitionParameters) -> IOUtils {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IOUtils {
        return IOUtils(scope.get<ContentApi>(), scope.get<Navigator>(), scope.get<AppContext>())
    }
}
