package o

import com.dalvifen.festivalcommunity.navigation.Navigator
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment

/** A screen's navigation contract (implemented by Predicate): open a screen or a full-screen dialog, or go home. */
interface ProcessUtils {
    fun navigateToSpecificScreen(fragment: BaseFragment<*, *>, tag: Boolean)

    fun provideNavigator(): Navigator

    fun openDialog(fragment: BaseFragment<*, *>, stringResId: Int)

    fun navigateToHome()
}
