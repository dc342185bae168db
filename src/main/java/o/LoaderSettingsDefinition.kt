/*
 * Koin definition that creates an ImageLoadPresenter from the scope's TicketService and AppContext
 * and ignores the definition parameters.
 */
package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoaderSettingsDefinition : Lambda<ImageLoadPresenter>(2), Function2<Scope, DefinitionParameters, ImageLoadPresenter> {
    override fun invoke(scope: Scope, it: DefinitionParameters): ImageLoadPresenter {
        // Either lookup throws if the scope has no binding for that type.
        return ImageLoadPresenter(scope.get<TicketService>(), scope.get<AppContext>())
    }
}
