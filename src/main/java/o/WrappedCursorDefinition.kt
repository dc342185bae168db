package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WrappedCursorDefinition : Lambda<WrappedCursorProvider>(2), Function2<Scope, DefinitionParameters, WrappedCursorProvider> {
    override fun invoke(scope: Scope, it: DefinitionParameters): WrappedCursorProvider {
        // Each lookup throws if the scope has no matching definition, and the definition
        // parameters are ignored.
        return WrappedCursorProvider(scope.get<DataSource>(), scope.get<DataBufferObserver>(), scope.get<CursorWrapper>(), scope.get<SharedDependencies>())
    }
}
