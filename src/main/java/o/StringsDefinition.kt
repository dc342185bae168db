package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StringsDefinition : Lambda<Strings>(2), Function2<Scope, DefinitionParameters, Strings> {
    override fun invoke(scope: Scope, it: DefinitionParameters): Strings {
        // Passed parameters are ignored, and each invoke constructs a new Strings.
        return Strings(scope.get<SharedDependencies>())
    }
}
