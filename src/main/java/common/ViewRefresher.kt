package common

import android.view.View

/**
 * Lays a view out and redraws it after one of its children was added or changed.
 */
object ViewRefresher {
    fun refresh(view: View) {
        view.requestLayout()
        view.invalidate()
    }
}
