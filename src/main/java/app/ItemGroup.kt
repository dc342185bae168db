/*
 * Holds a titled, timestamped group of entries with a mutable position, plus a helper that wires a
 * date picker to a text input.
 */
package app

import com.melmevik.basemodel.project_base.views.MyTextInputLayout

class ItemGroup(
  val title: String?,
  val id: Long,
    var position: Int,
    val timestamp: Long,
    val entries: List<GroupEntry>?
  ) {
  
    companion object{
      /**
       * The default limits of -1 are passed to the picker unchanged.
       */
      fun bindDatePicker(
        layout: MyTextInputLayout,
        column: TextResource,
        minDate: Long = -1L,
        maxDate: Long = -1L,
        binder: DatePickerHost?
      ) {
      layout.setOnClickListener(
        DatePickerClickListener(
          layout = layout,
          binder = binder,
          column = column,
          minDate = minDate,
          maxDate = maxDate
        )
      )
      }

    }
}
