package common

/**
 * A field view of a form that hands out its value and shows an error message under itself.
 */
interface FormField {
    fun getData(): Any?
    fun showError(error: String?)
}
