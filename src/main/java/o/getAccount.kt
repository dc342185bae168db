package o

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Makes the app's snackbar: the text, shown for duration (a Snackbar length, or milliseconds as the callers pass). */
object getAccount {
    @JvmStatic
    fun write(view: View, text: String, duration: Int): Snackbar = Snackbar.make(view, text, duration)
}
