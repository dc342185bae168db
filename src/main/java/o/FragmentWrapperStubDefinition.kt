/*
 * Koin definition that builds a DirectoryDetailsViewModel from the scope's AppContext and ignores
 * any definition parameters passed in.
 */
package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FragmentWrapperStubDefinition : Lambda<DirectoryDetailsViewModel>(2), Function2<Scope, DefinitionParameters, DirectoryDetailsViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): DirectoryDetailsViewModel {
        // A missing AppContext binding makes this lookup throw.
        return DirectoryDetailsViewModel(scope.get<AppContext>())
    }
}
