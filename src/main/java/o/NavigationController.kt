/*
 * Implements the navigation contract by handing both operations straight to the injected
 * Navigator, keeping no state of its own.
 */
package o

import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.navigation.Navigator

class NavigationController(
    override val navigator: Navigator,
) : NavigationContract {

    override fun navigateTo(
        fragment: BaseFragment<*, *>,
        addToStack: Boolean,
    ) {
        navigator.navigateToSpecificScreen(fragment, true)
    }

    override fun navigateHome() {
        navigator.navigateToHomeActivity()
    }
}
