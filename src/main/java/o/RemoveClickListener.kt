/*
 * Handles a click by calling pickDate on the DynamicFieldHost with the position captured at
 * construction.
 */
package o

import android.view.View

class RemoveClickListener(private val listener: DynamicFieldHost, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        listener.pickDate(position)
    }

}
