package o

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScanFlowDefinition : Lambda<QrScanListener.ScanFlow>(2), Function2<Scope, DefinitionParameters, QrScanListener.ScanFlow> {
    override fun invoke(scope: Scope, it: DefinitionParameters): QrScanListener.ScanFlow {
        // It resolves RequestIdProvider, also used by IdStoreDefinition, plus the nested
        // FileCleanupCallbacks binding.
        return QrScanListener.ScanFlow(scope.get<RequestIdProvider>(), scope.get<QrScanListener.FileCleanupCallbacks>(), scope.get<SharedDependencies>())
    }
}
