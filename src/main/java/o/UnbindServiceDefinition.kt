package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UnbindServiceDefinition : Lambda<DeviceTokenViewModel>(2), Function2<Scope, DefinitionParameters, DeviceTokenViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): DeviceTokenViewModel {
        // The argument order must match the DeviceTokenViewModel constructor, and the definition
        // parameters go unused.
        return DeviceTokenViewModel(scope.get<ActivationRepository>(), scope.get<AuthNavigation>(), scope.get<AppContext>())
    }
}
