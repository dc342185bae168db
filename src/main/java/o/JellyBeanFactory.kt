package o

import com.dalvifen.festivalcommunity.navigation.Navigator
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object JellyBeanFactory : Lambda<common.MainViewModel>(2), (Scope, DefinitionParameters) -> common.MainViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): common.MainViewModel {
        // AppContext comes first here, unlike most sibling factories.
        return common.MainViewModel(scope.get<AppContext>(), scope.get<Navigator>(), scope.get<DataBufferUtils>(), scope.get<IdentityApi>())
    }
}
