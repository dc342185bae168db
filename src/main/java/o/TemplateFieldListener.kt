package o

/**
 * What the views of a dynamic form field ask of the screen that hosts the form, each call with the
 * field's position in the form (the click listeners EditClickListener, SelectClickListener,
 * DeleteClickListener and ReadClickListener forward to it; RemoveClickListener asks DynamicFieldHost
 * to pick a date).
 */
interface TemplateFieldListener {
    fun onEdit(position: Int)

    fun onSelect(position: Int)

    fun onDelete(position: Int)

    fun onRead(position: Int)
}
