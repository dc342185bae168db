package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DevicePropertiesFactory : Lambda<DeviceProperties>(2), (Scope, DefinitionParameters) -> DeviceProperties {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeviceProperties {
        // AppContext is second here, not last as in most factories in this module.
        return DeviceProperties(scope.get<NanoClock>(), scope.get<AppContext>(), scope.get<DeviceStorage>())
    }
}
