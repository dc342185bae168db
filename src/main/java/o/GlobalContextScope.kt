package o

import kotlin.coroutines.CoroutineContext

/**
 * The context getter always returns EmptyContext, and this object holds no state.
 */
object GlobalContextScope : ContextProvider {

    override val coroutineContext: CoroutineContext
        get() = EmptyContext
}
