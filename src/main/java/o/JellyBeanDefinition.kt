package o

import com.dalvifen.festivalcommunity.navigation.Navigator
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object JellyBeanDefinition : Lambda<HomeViewModel>(2), Function2<Scope, DefinitionParameters, HomeViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): HomeViewModel {
        // NavigationContract is resolved last, after the other three dependencies, and any missing
        // one throws.
        return HomeViewModel(scope.get<IdentityApi>(), scope.get<AppContext>(), scope.get<Navigator>(), scope.get<NavigationContract>())
    }
}
