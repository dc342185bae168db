/*
 * Koin definition that builds an AccountActivationViewModel from the ActivationRepository,
 * AuthNavigation and AppContext taken from the scope.
 */
package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WrappedCursorDefinition : Lambda<AccountActivationViewModel>(2), Function2<Scope, DefinitionParameters, AccountActivationViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): AccountActivationViewModel {
        // These are the same three lookups, in the same order, that the DeviceTokenViewModel
        // definition resolves, and the parameters go unused.
        return AccountActivationViewModel(scope.get<ActivationRepository>(), scope.get<AuthNavigation>(), scope.get<AppContext>())
    }
}
