package o

/**
 * What a view model hears from the fields bound to it (bind_autocomplete, bindTextChanged): it is told after
 * each edit, once the field's own callbacks have run.
 */
interface InputChangeListener {
    fun onInputChanged()
}
