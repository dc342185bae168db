package o

import com.dalvifen.festivalcommunity.navigation.Navigator

/** The splash screen's navigator: hands each move to the app's Navigator. */
class DefaultNavigator(private val navigator: Navigator) : Navigator2 {
    override fun open(target: Class<*>, token: String, payload: CollectionUtils?) {
        navigator.navigateFromSplash(target, token, payload)
    }

    override fun openWithPlatform(target: Class<*>, platform: PlatformType, message: String?) {
        navigator.navigateToOutOfAppActivity(target, platform, message)
    }
}
