package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FromPackageDefinition : Lambda<UpdateViewModel>(2), Function2<Scope, DefinitionParameters, UpdateViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): UpdateViewModel {
        // Only AppContext is needed, and resolution fails if the scope cannot supply it.
        return UpdateViewModel(scope.get<AppContext>())
    }
}
