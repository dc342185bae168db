package app

import androidx.databinding.InverseBindingListener
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView
import model.CopyableModel

/** The binding adapters of MyAutoCompleteTextView's picked item (two-way: the pick and its change listener). */
object ItemBindings {
    /** Tells listener each time an item is picked, after the view's own callback. */
    @JvmStatic
    fun bindCallback(view: MyAutoCompleteTextView, listener: InverseBindingListener?) {
        val previous = view.onItemSelectedCallback
        view.onItemSelectedCallback = { item ->
            previous?.invoke(item)
            listener?.onChange()
        }
    }

    /** Shows item as the view's pick, unless it is already picked. */
    @JvmStatic
    fun bindValue(view: MyAutoCompleteTextView, item: CopyableModel?, addToRestore: Boolean) {
        if (view.selectedItem != item) view.setSelection(item, addToRestore)
    }
}
