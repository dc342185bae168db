package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ObjectWrapperDefinition : Lambda<IObjectWrapper>(2), Function2<Scope, DefinitionParameters, IObjectWrapper> {
    override fun invoke(scope: Scope, it: DefinitionParameters): IObjectWrapper {
        // QrScanListener itself must be bound too, and any of these five lookups throws when
        // unbound.
        return IObjectWrapper(scope.get<DynamiteModule.DynamiteLoaderClassLoader>(), scope.get<ThreadProvider>(), scope.get<ClientSettings.OptionalApiSettings>(), scope.get<SharedDependencies>(), scope.get<QrScanListener>())
    }
}
