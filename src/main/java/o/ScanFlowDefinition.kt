package o

import com.dalvifen.festivalcommunity.navigation.Navigator
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScanFlowDefinition : Lambda<ScanFlow>(2), Function2<Scope, DefinitionParameters, ScanFlow> {
    override fun invoke(scope: Scope, it: DefinitionParameters): ScanFlow {
        // It resolves ScanRepository, also used by IdStoreDefinition, plus the app's Navigator.
        return ScanFlow(scope.get<ScanRepository>(), scope.get<Navigator>(), scope.get<AppContext>())
    }
}
