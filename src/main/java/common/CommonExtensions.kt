package common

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
}
