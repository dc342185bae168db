package common

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * The fragment manager of the activity behind this context (a view's context may wrap it, e.g. in
 * a theme wrapper): the views that open dialogs show them through it.
 */
fun Context.getFragmentManager(): FragmentManager {
    var current: Context = this
    while (current !is FragmentActivity) {
        current = (current as? ContextWrapper)?.baseContext
            ?: throw IllegalStateException("no FragmentActivity behind $this")
    }
    return current.supportFragmentManager
}
