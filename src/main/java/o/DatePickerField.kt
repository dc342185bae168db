package o

import app.DatePickerClickListener
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.melmevik.basemodel.project_base.views.MyTextInputLayout
import common.CommonExtensions
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The screen whose date picker a date field opens. */
typealias DatePickerHost = BaseFragment<*, *>

/**
 * A click on the field opens owner's date picker titled title, at the field's date (now when empty),
 * with no day before minDate (DatePickerClickListener does the work).
 */
fun MyTextInputLayout.setUpDatePicker(title: ResourceText, minDate: Long, owner: BaseFragment<*, *>) =
    setOnClickListener(DatePickerClickListener(this, owner, title, minDate, -1))

/** The day a field shows as dd-MM-yyyy, read in timeZone; null when the text is no such day. */
fun parseDate(text: String, timeZone: TimeZone): Date? = try {
    SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).apply { this.timeZone = timeZone }.parse(text)
} catch (e: ParseException) {
    null
}

/** The day of this time as a field shows it: dd-MM-yyyy. */
fun Long.toDateString(): String? = CommonExtensions.toDateString(this)
