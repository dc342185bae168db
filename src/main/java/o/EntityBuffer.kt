package o

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class EntityBuffer : DialogFragment() {

    var errorDialog: Dialog? = null

    init {
        setRetainInstance(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no dialog (set by none, or let go with the old view when the screen was
        // recreated) the fragment shows nothing.
        return errorDialog ?: super.onCreateDialog(savedInstanceState).also { showsDialog = false }
    }

    override fun onDestroyView() {
        errorDialog = null
        super.onDestroyView()
    }
}
