package common

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import o.ResourceText

/**
 * Something that can show the app's dialogs: it gives the fragment manager and context they use.
 */
interface DialogHelper {
    val mFragmentManager: FragmentManager
    val mContext: Context

    /**
     * Builds and shows a dialog (tagged tag) with the title, the message and the buttons whose
     * string ids are given (-1: no such button); each button runs its callback with the dialog.
     */
    fun showDialog(
        title: ResourceText,
        message: ResourceText,
        tag: String,
        positiveButtonText: Int,
        negativeButtonText: Int = -1,
        positiveCallBack: ((AppDialog) -> Unit)? = null,
        negativeCallBack: ((AppDialog) -> Unit)? = null
    ): AppDialog {
        val dialog = AppDialog(mContext)
        dialog.setTitle(title.resolve(mContext))
        dialog.setMessage(message.resolve(mContext))
        if (positiveButtonText != -1) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, mContext.getString(positiveButtonText)) { _, _ ->
                positiveCallBack?.invoke(dialog) ?: dialog.dismiss()
            }
        }
        if (negativeButtonText != -1) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getString(negativeButtonText)) { _, _ ->
                negativeCallBack?.invoke(dialog) ?: dialog.dismiss()
            }
        }
        val fragment = DialogFragmentWrapper()
        fragment.wrappedDialog = dialog
        fragment.show(mFragmentManager, tag)
        return dialog
    }
}
