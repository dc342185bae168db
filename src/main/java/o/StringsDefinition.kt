package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StringsDefinition : Lambda<UpdateSettingViewModel>(2), Function2<Scope, DefinitionParameters, UpdateSettingViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): UpdateSettingViewModel {
        // Passed parameters are ignored, and each invoke constructs a new UpdateSettingViewModel.
        return UpdateSettingViewModel(scope.get<AppContext>())
    }
}
