/*
 * Adapts a Kotlin lambda into a View click listener that ignores which view was clicked.
 */
package o

import android.view.View

class ActionClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        action()
    }
}
