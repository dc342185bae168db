package o

/**
 * The screen that shows the dynamic form: a field at the given position in the form asks it to
 * pick a date, an image or a file for that field.
 */
interface DynamicFieldHost {
    fun pickDate(index: Int)
    fun pickImage(index: Int)
    fun pickFiles(index: Int)
    fun pickWord(index: Int)
    fun pickPdf(index: Int)
}
