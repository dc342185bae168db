package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ThreadFactoryDefinition : Lambda<SettingsViewModel>(2), Function2<Scope, DefinitionParameters, SettingsViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): SettingsViewModel {
        // This is resolved before AppContext, so a missing NamedThreadFactory fails first.
        val namedThreadFactory = scope.get<NamedThreadFactory>()
        return SettingsViewModel(namedThreadFactory, scope.get<AppContext>())
    }
}
