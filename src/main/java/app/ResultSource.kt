package app

/**
 * Supplies the result that CallbackDispatch hands to the callback.
 */
fun interface ResultSource {
    fun value(): Any?
}
