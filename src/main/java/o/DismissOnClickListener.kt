/*
 * Shared stateless listener that dismisses the clicked dialog, whichever button was pressed.
 */
package o

import android.content.DialogInterface

object DismissOnClickListener : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
