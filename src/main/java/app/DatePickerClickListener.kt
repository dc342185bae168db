/*
 * Opens a date picker for a text input, starting from the date already in the field or from now,
 * and writes the chosen date back into the field as text.
 */
package app

import android.view.View
import com.melmevik.basemodel.project_base.views.MyTextInputLayout
import java.util.TimeZone
import o.DatePickerHost
import o.ResourceText as TextResource
import o.parseDate
import o.toDateString

internal class DatePickerClickListener(
  val layout: MyTextInputLayout,
  private val binder: DatePickerHost?,
  private val column: TextResource,
  private val minDate: Long,
  private val maxDate: Long,
) :
  View.OnClickListener {

  /**
   * Nothing is shown when no binder is set, because the dialog is opened only through it.
   */
  override fun onClick(view: View?) {
    val currentTimeMillis = System.currentTimeMillis()
    val rawTime = layout.fieldText().let { currentText ->
      if(currentText.isNullOrBlank()) null
      else currentText
    }
    // A blank field, or text that parseDate cannot read, falls back to the current time.
    val currentDate = rawTime?.let {
      val timeZone = TimeZone.getTimeZone("UTC+8")
      parseDate(it, timeZone = timeZone)?.time
    } ?: currentTimeMillis
    // a zero date opens the picker at the current time
    binder?.showDatePickerDialog(column, "tag-${layout.id}", (if(currentDate == 0L) null else currentDate) ?: currentTimeMillis, minDate, maxDate) { value ->
      layout.setText(value.toDateString())
    }
  }

}
