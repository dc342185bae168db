package o

import android.content.DialogInterface

/**
 * Dismisses the wrapped fragment, ignoring which dialog or button fired the click.
 */
class ClickDismissListener(private val utils:BaseDialogFragment<*>): DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // dismiss without the pending request code, then restore it
        val code = utils.requestCode
        utils.requestCode = null
        utils.dismiss()
        utils.requestCode = code
    }
}
