/*
 * Koin definition lambda building a ScanViewModel from ScanRepository, app.TokenRepository and
 * AppContext, each resolved from the scope on every invoke call.
 */
package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScanViewModelFactory : Lambda<ScanViewModel>(2), (Scope, DefinitionParameters) -> ScanViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ScanViewModel {
        return ScanViewModel(scope.get<ScanRepository>(), scope.get<app.TokenRepository>(), scope.get<AppContext>())
    }
}
