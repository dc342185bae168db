package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ModuleContextFactory : Lambda<ModuleContext>(2), (Scope, DefinitionParameters) -> ModuleContext {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ModuleContext {
        // Resolves four dependencies from the scope; per-call parameters never reach the
        // constructor.
        return ModuleContext(scope.get<DataBufferObserver>(), scope.get<LoginService>(), scope.get<Navigator2>(), scope.get<AppContext>())
    }
}
