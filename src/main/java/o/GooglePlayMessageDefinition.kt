package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GooglePlayMessageDefinition : Lambda<PlayServicesMessageHandler>(2), Function2<Scope, DefinitionParameters, PlayServicesMessageHandler> {
    override fun invoke(scope: Scope, it: DefinitionParameters): PlayServicesMessageHandler {
        // Each invoke builds a new handler whose three collaborators come from the scope's current
        // bindings.
        return PlayServicesMessageHandler(scope.get<SharedDependencies>(), scope.get<CallHandler>(), scope.get<DataBufferObserver>())
    }
}
