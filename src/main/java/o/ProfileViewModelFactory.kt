package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfileViewModelFactory : Lambda<ProfileViewModel>(2), (Scope, DefinitionParameters) -> ProfileViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileViewModel {
        // Needs only the repository and AppContext; the parameters argument is never consulted.
        return ProfileViewModel(
            scope.get<ProfileRepository>(),
            scope.get<AppContext>(),
        )
    }
}
