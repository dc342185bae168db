package o

import com.dalvifen.festivalcommunity.navigation.Navigator

/** Hands the back route to the app's Navigator. */
class HttpUtils(private val navigator: Navigator) : HexDumpUtils {
    override fun navigateBack() {
        navigator.navigateBack()
    }
}
