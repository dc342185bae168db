package common

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Shows an already built dialog through the fragment manager, so it is dismissed with its screen.
 */
class DialogFragmentWrapper : DialogFragment() {
    var wrappedDialog: Dialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = wrappedDialog
        // A wrapper restored by the system has no dialog to show: it closes itself.
        if (dialog == null) dismissAllowingStateLoss()
        return dialog ?: super.onCreateDialog(savedInstanceState)
    }
}
