package o

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats a time (ms) with a date pattern in the device's locale; a missing time gives null.
 */
object DateFormatter {
    @JvmStatic
    fun format(time: Long?, pattern: String): String? =
        time?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(Date(it)) }
}
