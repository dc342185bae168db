package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IdStoreDefinition : Lambda<SessionViewModel>(2), Function2<Scope, DefinitionParameters, SessionViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): SessionViewModel {
        // Arguments resolve left to right, so a missing ScanRepository is reported before the
        // others.
        return SessionViewModel(scope.get<ScanRepository>(), scope.get<app.TokenRepository>(), scope.get<AppContext>())
    }
}
