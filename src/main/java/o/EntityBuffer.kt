package o

import android.app.Dialog
import android.os.Bundle

class EntityBuffer : Freezable() {

    var dialog: Dialog? = null

    init {
        setRetainInstance(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if dialog was not set before the dialog is created.
        return dialog!!
    }

    override fun onDestroyView() {
        dialog = null
        super.onDestroyView()
    }
}
