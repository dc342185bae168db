package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SingleHeightDefinition : Lambda<DynamicView>(2), Function2<Scope, DefinitionParameters, DynamicView> {
    override fun invoke(scope: Scope, it: DefinitionParameters): DynamicView {
        // The view model is built from AppContext alone, and invocation parameters play no part.
        return DynamicView(scope.get<AppContext>())
    }
}
