package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UnbindServiceDefinition : Lambda<ServiceUnbinder>(2), Function2<Scope, DefinitionParameters, ServiceUnbinder> {
    override fun invoke(scope: Scope, it: DefinitionParameters): ServiceUnbinder {
        // The argument order must match the ServiceUnbinder constructor, and the definition
        // parameters go unused.
        return ServiceUnbinder(scope.get<DataSource>(), scope.get<CursorWrapper>(), scope.get<SharedDependencies>())
    }
}
