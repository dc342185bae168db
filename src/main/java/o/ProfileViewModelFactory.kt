package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfileViewModelFactory : Lambda<ProfileViewModel>(2), (Scope, DefinitionParameters) -> ProfileViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileViewModel {
        // Needs only the loader and AppContext; the parameters argument is never consulted.
        return ProfileViewModel(
            scope.get<DynamiteModule.DynamiteLoaderClassLoader>(),
            scope.get<AppContext>(),
        )
    }
}
