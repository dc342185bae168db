/*
 * Koin definition lambda that creates an AppContext with no dependencies, so this resolution never
 * calls scope.get.
 */
package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ResultFactory : Lambda<AppContext>(2), (Scope, DefinitionParameters) -> AppContext {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppContext {
        return AppContext()
    }
}
