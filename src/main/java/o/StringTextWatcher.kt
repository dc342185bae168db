/*
 * Passes the edited text as a String to the callback after each change; a null Editable arrives as
 * "null".
 */
package o

import android.text.Editable
import android.text.TextWatcher

class StringTextWatcher(private val callback: (String) -> Unit) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        callback.invoke(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
