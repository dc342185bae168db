package o

import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.melmevik.basemodel.project_base.views.MyTextInputLayout
import common.CommonExtensions
import common.DateConverter

/**
 * A click on the field opens owner's date picker titled title, at the field's date (now when empty),
 * with no day before minDate; the picked day is shown as dd-MM-yyyy (DateConverter.parseDate reads it back).
 */
fun MyTextInputLayout.setUpDatePicker(title: ResourceText, minDate: Long, owner: BaseFragment<*, *>) {
    setOnClickListener {
        val text = fieldText()
        val current = if (text.isNullOrBlank()) System.currentTimeMillis() else DateConverter.parseDate(text)
        owner.showDatePickerDialog(title, "tag-$id", current, minDate, -1) { setText(CommonExtensions.toDateString(it)) }
    }
}
