/*
 * Holds the current fragment and queues a navigation that is requested while no fragment is
 * registered. registerFragment replays the queued navigation, so unregistering and then
 * registering again delivers it.
 */
package app

import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import kotlin.reflect.KFunction

abstract class FragmentNavigator {

    abstract var baseFragment: BaseFragment<*, *>?
    var function: PendingNavigation? = null

    fun registerFragment(
        fragment: BaseFragment<*, *>
    ) {
        baseFragment = fragment
        // Only the latest queued request survives, because each new one overwrites function.
        function?.let {
            it.navigate()
        }
        function = null
    }

    fun unReisterFragment() {
        baseFragment = null
    }

    fun performNavigation(
        destination: KFunction<*>,
        vararg arguments: Any?,
        navigate: () -> Unit
    ) {
        // The navigation runs at once when a fragment is present; otherwise the destination, its
        // arguments and the lambda are queued.
        baseFragment?.let {
            navigate()
        } ?: run {
            function = PendingNavigation(destination, arguments, navigate)
        }
    }

    abstract fun navigateToLoginActivity()
}
