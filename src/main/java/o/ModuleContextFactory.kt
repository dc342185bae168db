/*
 * Koin definition lambda building an app.SplashViewModel from four scope lookups: TokenRepository,
 * LoginService, Navigator2 and AppContext, resolved left to right, with parameters ignored.
 */
package o

import app.SplashViewModel
import app.TokenRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ModuleContextFactory : Lambda<SplashViewModel>(2), (Scope, DefinitionParameters) -> SplashViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SplashViewModel {
        return SplashViewModel(scope.get<TokenRepository>(), scope.get<LoginService>(), scope.get<Navigator2>(), scope.get<AppContext>())
    }
}
