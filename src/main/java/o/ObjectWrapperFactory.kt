/*
 * Koin definition lambda building an ObjectWrapper, the type FastParser bindings take as view
 * model, from NamedThreadFactory, ClientSettings.OptionalApiSettings and AppContext scope lookups.
 */
package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ObjectWrapperFactory : Lambda<ObjectWrapper>(2), (Scope, DefinitionParameters) -> ObjectWrapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ObjectWrapper {
        return ObjectWrapper(scope.get<NamedThreadFactory>(), scope.get<ClientSettings.OptionalApiSettings>(), scope.get<AppContext>())
    }
}
