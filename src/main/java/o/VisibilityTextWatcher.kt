/*
 * Forwards text edits to a callback only while the given input layout is VISIBLE, so edits in an
 * invisible or gone field do not trigger it. The callback runs after each edit has been applied.
 */
package o

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.melmevik.basemodel.project_base.views.MyTextInputLayout

class VisibilityTextWatcher(
    private val textInputLayout: MyTextInputLayout,
    private val callback: TextChangeCallback
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (textInputLayout.visibility == View.VISIBLE) {
            callback.onChanged()
        }
    }
}
