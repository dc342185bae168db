package o

/** A view of the dynamic form that reads and shows its field's value. */
interface DynamicViewHandler {
    fun getValue(): Any?
    fun setValue(value: Any?)
}
