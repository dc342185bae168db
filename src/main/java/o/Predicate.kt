package o

import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.navigation.Navigator

/**
 * Every method goes to the navigator given at construction, and provideNavigator returns that same
 * instance.
 */
class Predicate(private val navigator: Navigator) : ProcessUtils {

    // The flag is not used; the screen is always opened with true
    override fun navigateToSpecificScreen(fragment: BaseFragment<*, *>, tag: Boolean) {
        provideNavigator().navigateToSpecificScreen(fragment, true)
    }

    override fun provideNavigator(): Navigator {
        return navigator
    }

    // The given resource id is not used; a fixed title is shown
    override fun openDialog(fragment: BaseFragment<*, *>, stringResId: Int) {
        navigator.showFullScreenDialogWithCollapsingTitle(fragment, 2131820677)
    }

    override fun navigateToHome() {
        provideNavigator().navigateToHomeActivity()
    }
}
