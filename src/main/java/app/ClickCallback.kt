package app

import android.view.View

/**
 * A binding's click listener: hands each click to the binding's Listener with the id of the source
 * it was made for (as a data-binding build's generated click callbacks do).
 */
class ClickCallback(private val listener: Listener, private val sourceId: Int) : View.OnClickListener {
    interface Listener {
        fun onCallbackClick(sourceId: Int, view: View)
    }

    override fun onClick(view: View) {
        listener.onCallbackClick(sourceId, view)
    }
}
