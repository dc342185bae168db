package common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CommonExtensions {
    /**
     * Formats a time in milliseconds as dd-MM-yyyy, the form DateConverter.parseDate reads back.
     */
    @JvmStatic
    fun toDateString(time: Long): String? =
        SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date(time))

    /** Hides the soft keyboard from [view]'s window. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
