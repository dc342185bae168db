/*
 * Resolves the Navigator from Koin's root scope, reaching Koin through the given component
 * callbacks and passing the optional qualifier and parameters along unchanged.
 */
package o

import android.content.ComponentCallbacks
import com.dalvifen.festivalcommunity.navigation.Navigator
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NavigatorInitializer(private val callbacks: ComponentCallbacks,
                           private val qualifier: Qualifier? = null,
                           private val parameters: ParametersDefinition? = null) {
    operator fun invoke(): Navigator = callbacks.getKoin()._scopeRegistry.rootScope.get(Navigator::class, qualifier, parameters)
}
