package common

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object DateConverter {
	@JvmStatic
	fun formatTimestamp(value: Any?): String {
		// Null or blank input yields ""; non-numeric text throws NumberFormatException from
		// toLong.
		return if (!value.toString().isBlank() && value != null) {
			CommonExtensions.toDateString(value.toString().toLong()) ?: ""
		} else ""
	}

	@JvmStatic
	fun parseDate(value: Any?): Long {
		// Blank input yields 0; text not in dd-MM-yyyy makes parse throw ParseException.
		return if (value != null && !value.toString().isBlank()) {
			SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(value.toString())?.time ?: 0L
		} else 0L
	}

	/** A date field's text as its day (null while the text is no dd-MM-yyyy day): the two-way bindings' converter. */
	@JvmStatic
	fun toDate(text: String?): Long? = text?.let { o.parseDate(it, TimeZone.getDefault())?.time }

	/** The inverse of toDate: the day as the field shows it, empty for none. */
	@JvmStatic
	fun toDateText(date: Long?): String = date?.let { CommonExtensions.toDateString(it) } ?: ""
}
