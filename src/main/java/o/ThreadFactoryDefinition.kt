package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ThreadFactoryDefinition : Lambda<ProfileLoader>(2), Function2<Scope, DefinitionParameters, ProfileLoader> {
    override fun invoke(scope: Scope, it: DefinitionParameters): ProfileLoader {
        // This is resolved before the other two dependencies, so a missing NamedThreadFactory
        // fails first.
        val namedThreadFactory = scope.get<NamedThreadFactory>()
        return ProfileLoader(namedThreadFactory, scope.get<SharedDependencies>(), scope.get<PlatformVersion>())
    }
}
