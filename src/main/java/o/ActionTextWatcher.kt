/*
 * Runs the given action after every text change, ignoring the changed text and the before and
 * on-change callbacks.
 */
package o

import android.text.Editable
import android.text.TextWatcher

class ActionTextWatcher(private val action: () -> Unit) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        action.invoke()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
