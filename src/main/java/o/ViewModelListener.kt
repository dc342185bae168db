package o

/**
 * A binding's `() -> Unit` callback (given to the view it binds) that hands each call on to the
 * binding; sourceId tells which bound expression it belongs to.
 */
class ViewModelListener(private val listener: Callback, val sourceId: Int) : () -> Unit {
    interface Callback {
        fun invokeCallback(): Unit?
    }

    override fun invoke() {
        listener.invokeCallback()
    }
}
