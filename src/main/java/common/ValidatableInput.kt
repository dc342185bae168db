package common

/**
 * An input field that a form can check: it shows an error message and hands out its current text.
 */
interface ValidatableInput {
    fun showError(error: String)
    fun currentText(): Any
}
