package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FromPackageDefinition : Lambda<PackageSource>(2), Function2<Scope, DefinitionParameters, PackageSource> {
    override fun invoke(scope: Scope, it: DefinitionParameters): PackageSource {
        // Only SharedDependencies is needed, and resolution fails if the scope cannot supply it.
        return PackageSource(scope.get<SharedDependencies>())
    }
}
