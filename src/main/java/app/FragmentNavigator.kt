package app

import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import kotlin.reflect.KFunction

abstract class FragmentNavigator {

    abstract var baseFragment: BaseFragment<*, *>?
    var function: PendingNavigation? = null

    /**
     * Replays a navigation queued while no fragment was registered, then clears it so it runs at
     * most once.
     */
    fun registerFragment(
        fragment: BaseFragment<*, *>
    ) {
        baseFragment = fragment
        function?.let {
            it.destination.call(*it.arguments)
        }
        function = null
    }

    fun unReisterFragment() {
        baseFragment = null
    }

    fun performNavigation(
        destination: KFunction<Any>,
        arguments: Array<Any> = arrayOf(),
        navigate: () -> Unit = { }
    ) {
        // Without a fragment, navigate is skipped and the destination is queued instead, replacing
        // any earlier pending one.
        baseFragment?.let {
            navigate()
        } ?: run {
            function = PendingNavigation(destination, arguments)
        }
    }

    abstract fun navigateToLoginActivity()
}
