package o

import androidx.databinding.InverseBindingListener
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView
import com.melmevik.basemodel.project_base.views.MyTextInputLayout
import model.CopyableModel

/** Binding adapters of the drop-down and text fields: their selection or text, shown and reported back. */
object AutoCompleteBindings {
    /** The listener hears each pick or clearing of the field's item. */
    @JvmStatic
    fun setSelectionListener(view: MyAutoCompleteTextView, listener: InverseBindingListener?) {
        view.onItemSelectedCallback = { listener?.onChange() }
        view.onItemClearedCallback = { listener?.onChange() }
    }

    /** The listener hears each change of the field's text. */
    @JvmStatic
    fun setTextListener(view: MyTextInputLayout, listener: InverseBindingListener?) {
        view.onTextChangedListener = { listener?.onChange() }
    }

    /** Shows item as the field's selection; null clears it. */
    @JvmStatic
    fun setSelection(view: MyAutoCompleteTextView, item: Any?, addToRestore: Boolean) {
        view.setSelection(item as CopyableModel?, addToRestore)
    }
}
