/*
 * Koin definition that supplies the HexDumpUtils type by constructing an HttpUtils around the
 * scope's Navigator.
 */
package o

import com.dalvifen.festivalcommunity.navigation.Navigator
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HttpUtilsDefinition : Lambda<HexDumpUtils>(2), Function2<Scope, DefinitionParameters, HexDumpUtils> {
    override fun invoke(scope: Scope, it: DefinitionParameters): HexDumpUtils {
        // HttpUtils must be a subtype of HexDumpUtils, since it is returned through that declared
        // type.
        return HttpUtils(scope.get<Navigator>())
    }
}
