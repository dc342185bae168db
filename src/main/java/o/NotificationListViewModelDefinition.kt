package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NotificationListViewModelDefinition : Lambda<NotificationListViewModel>(2), Function2<Scope, DefinitionParameters, NotificationListViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): NotificationListViewModel {
        // PlatformChecker and ProcessUtils are resolved before SharedDependencies, and each must
        // be bound.
        return NotificationListViewModel(scope.get<NotificationApi>(), scope.get<NavigationContract>(), scope.get<AppContext>())
    }
}
