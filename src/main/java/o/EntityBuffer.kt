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
        // Throws if dialog was not set before the dialog is created.
        return errorDialog!!
    }

    override fun onDestroyView() {
        errorDialog = null
        super.onDestroyView()
    }
}
