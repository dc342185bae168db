package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GooglePlayMessageDefinition : Lambda<GooglePlayUnavailableMessage>(2), Function2<Scope, DefinitionParameters, GooglePlayUnavailableMessage> {
    override fun invoke(scope: Scope, it: DefinitionParameters): GooglePlayUnavailableMessage {
        // Each invoke builds a new view model on the scope's AppContext and token repository and
        // the app's one user session.
        return GooglePlayUnavailableMessage(scope.get<AppContext>(), common.UserSession.getInstance(), scope.get<app.TokenRepository>())
    }
}
