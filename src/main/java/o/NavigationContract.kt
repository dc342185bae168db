/*
 * Contract for screen navigation: it exposes a Navigator, shows a given BaseFragment with a
 * back-stack flag, and goes home. It also nests a ThreadFactory that names each thread it makes
 * AssetPackBackgroundExecutor.
 */
package o

import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.navigation.Navigator
import java.util.concurrent.ThreadFactory

interface NavigationContract {
    val navigator: Navigator
    fun navigateTo(
        fragment: BaseFragment<*, *>,
        addToStack: Boolean,
    )

    fun navigateHome()
    object AssetPackThreadFactory : ThreadFactory {
        override fun newThread(r: Runnable?): Thread {
            return Thread(r, "AssetPackBackgroundExecutor")
        }
    }
}
