package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object JellyBeanDefinition : Lambda<PlatformNumberHandler>(2), Function2<Scope, DefinitionParameters, PlatformNumberHandler> {
    override fun invoke(scope: Scope, it: DefinitionParameters): PlatformNumberHandler {
        // PlatformVersion is resolved last, after the other three dependencies, and any missing
        // one throws.
        return PlatformNumberHandler(scope.get<NumberUtils>(), scope.get<DataBufferObserver>(), scope.get<SharedDependencies>(), scope.get<PlatformVersion>())
    }
}
