/*
 * Koin definition lambda producing an isAtLeastJellyBeanMR2 instance from AppContext, IdentityApi
 * and Navigator looked up in the scope; a missing definition for any of them throws.
 */
package o

import com.dalvifen.festivalcommunity.navigation.Navigator
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object JellyBeanFactory : Lambda<isAtLeastJellyBeanMR2>(2), (Scope, DefinitionParameters) -> isAtLeastJellyBeanMR2 {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): isAtLeastJellyBeanMR2 {
        return isAtLeastJellyBeanMR2(scope.get<AppContext>(), scope.get<IdentityApi>(), scope.get<Navigator>())
    }
}
