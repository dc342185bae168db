package o

import android.view.View

/**
 * A binding's click listener that hands the click on with the id of the bound view it belongs to.
 */
class ClickBinder(private val listener: Listener, private val sourceId: Int) : View.OnClickListener {
    interface Listener {
        fun onClick(inint: Int, bview: View)
    }

    override fun onClick(view: View) {
        listener.onClick(sourceId, view)
    }
}
