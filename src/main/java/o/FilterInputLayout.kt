package o

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import common.DialogHelper
import java.text.DateFormat
import java.util.Date

/** A field of the filter screen: typed text, or (when clicked) a picker that fills it. */
class FilterInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextInputLayout(context, attrs) {
    val inputView: EditText
        get() = editText!!

    /** Runs with the day picked by the date picker that setup adds. */
    var onDatePicked: ((Long) -> Unit)? = null

    /** Clicks on the text reach the listener too. */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        editText?.setOnClickListener(l)
    }

    /** Makes this a date field titled title: a click opens a date picker (shown through provider) offering days up to maxDate. */
    fun setup(title: ResourceText, maxDate: Long, provider: DialogHelper) {
        hint = title.resolve(provider.mContext)
        inputView.isFocusable = false
        setOnClickListener {
            val picker = MaterialDatePicker.Builder.datePicker().setTitleText(title.resolve(provider.mContext))
                .setCalendarConstraints(CalendarConstraints.Builder().setEnd(maxDate).setValidator(DateValidatorPointBackward.before(maxDate)).build())
                .build()
            picker.addOnPositiveButtonClickListener { day -> onDatePicked?.invoke(day) }
            picker.show(provider.mFragmentManager, "date-$id")
        }
    }
}

/** A filter date as the fields show it: empty for none (null or 0). */
internal fun Long?.toInputText(): String =
    if (this == null || this == 0L) "" else DateFormat.getDateInstance().format(Date(this))
