package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SingleHeightDefinition : Lambda<DynamicViewsAdapter>(2), Function2<Scope, DefinitionParameters, DynamicViewsAdapter> {
    override fun invoke(scope: Scope, it: DefinitionParameters): DynamicViewsAdapter {
        // The adapter is built from SharedDependencies alone, and invocation parameters play no
        // part.
        return DynamicViewsAdapter(scope.get<SharedDependencies>())
    }
}
