package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ObjectWrapperDefinition : Lambda<IObjectWrapper>(2), Function2<Scope, DefinitionParameters, IObjectWrapper> {
    override fun invoke(scope: Scope, it: DefinitionParameters): IObjectWrapper {
        // Any of these three lookups throws when unbound.
        return IObjectWrapper(scope.get<AppContext>(), scope.get<TicketService>(), scope.get<UnitManagementApi>(), scope.get<DynamiteModule.DynamiteLoaderClassLoader>())
    }
}
