package o

import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/** Makes the app's snackbar: the text, with the icon before it. */
object getAccount {
    @JvmStatic
    fun write(view: View, text: String, drawable: Int): Snackbar {
        val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
        if (drawable != 0) {
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                ?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
        }
        return snackbar
    }
}
