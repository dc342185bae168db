package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BytesToStringFactory : Lambda<BytesToString>(2), (Scope, DefinitionParameters) -> BytesToString {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BytesToString {
        // Four lookups run in order; one missing definition fails creation before the constructor
        // runs.
        return BytesToString(scope.get<NanoClock>(), scope.get<ThreadProvider>(), scope.get<DeviceStorage>(), scope.get<AppContext>())
    }
}
