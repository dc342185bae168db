package app

/**
 * Holds the callback that CallbackDispatch hands a result to; lock guards it, and a null callback
 * drops the result.
 */
class CallbackSlot {
    val lock = Any()

    var callback: Callback? = null

    fun interface Callback {
        fun onComplete(result: Any?)
    }
}
