/*
 * Koin definition lambda that builds an ArrayUtils from three instances resolved out of the given
 * scope; the definition parameters are ignored.
 */
package o

import com.dalvifen.festivalcommunity.navigation.Navigator
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ArrayUtilsFactory : Lambda<ArrayUtils>(2), (Scope, DefinitionParameters) -> ArrayUtils {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ArrayUtils {
        return ArrayUtils(scope.get<ContentApi>(), scope.get<Navigator>(), scope.get<AppContext>())
    }
}
