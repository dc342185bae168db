/*
 * Provides an abstract step that reports an Operation and converts values, plus ContextStates
 * helpers that fold over a coroutine context to set the thread value of each ThreadStateElement
 * and later put the old values back. Whatever update returns must be passed to restore with the
 * same context, since restore reads it as ZERO, a ThreadState of saved values, or one old value.
 * enter computes the same summary that update builds when oldState is null, so passing its result
 * in avoids a second fold.
 */
package app

import kotlin.coroutines.CoroutineContext

abstract class OperationStep {
    abstract fun report(): Operation<*>?

    abstract fun convert(value: Any?): Any?

    /**
     * Saves and restores the values of the [ThreadStateElement]s found in a coroutine context.
     */
    class ContextStates {
        companion object {
            // Counts the elements; once the count is known to be more than one, the element itself is no longer kept
            private val countUp: (Any?, CoroutineContext.Element) -> Any? = { reporter, element ->
                if (element is ThreadStateElement<*>) {
                    // Trace from a start of 0: the first element sees 0 and is kept itself; the
                    // second sees that element, not an Int, so i is 1 and the result is 2; a third
                    // gives 3.
                    val i = reporter as? Int ?: 1
                    if (i != 0) i + 1 else element
                }
                else reporter
            }

            /**
             * Keeps the first ThreadStateElement met in the fold and ignores later ones.
             */
            private val selector: (ThreadStateElement<*>?, CoroutineContext.Element) -> ThreadStateElement<*>? = { reporter, element ->
                if (reporter != null) reporter else if (element is ThreadStateElement<*>) element else null
            }

            private val saver: (ThreadState, CoroutineContext.Element) -> ThreadState = { reporter, element ->
                if (element is ThreadStateElement<*>) {
                    val oldValue = element.updateThreadContext(reporter.context)
                    // Slots fill in fold order, the same order restorer later reads them in.
                    reporter.values[reporter.index++] = oldValue
                }
                reporter
            }

            @Suppress("UNCHECKED_CAST")
            private val restorer: (ThreadState, CoroutineContext.Element) -> ThreadState = { reporter, element ->
                if (element is ThreadStateElement<*>) {
                    (element as ThreadStateElement<Any?>).restoreThreadContext(reporter.values.get(reporter.index++))
                }
                reporter
            }

            private val ZERO = Marker("ZERO")

            @JvmStatic
            fun enter(context: CoroutineContext): Any = context.fold(0, countUp)!!

            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun update(context: CoroutineContext, oldState: Any?): Any? {
                val state: Any = if (oldState != null) oldState else context.fold(0, countUp)!!
                return when (state) {
                    // A count of 0 means no element, so ZERO tells restore there is nothing to do;
                    // a lone element returns its old value directly.
                    0 -> ZERO
                    is Int -> context.fold(ThreadState(context, state), saver)
                    else -> (state as ThreadStateElement<Any?>).updateThreadContext(context)
                }
            }

            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun restore(context: CoroutineContext, oldState: Any?) {
                if (oldState === ZERO) return
                if (oldState is ThreadState) {
                    // Resets the cursor that saver advanced, so reading starts at the first saved
                    // slot.
                    oldState.index = 0
                    context.fold(oldState, restorer)
                } else {
                    val client = context.fold(null, selector)
                    (client as ThreadStateElement<Any?>).restoreThreadContext(oldState)
                }
            }
        }
    }

    fun isBetterThan(autocomplete: OperationStep): Boolean {
        val report = report()
        // Returns true only when both reports exist and this one has the strictly lower score; any
        // null report gives false.
        if (report != null) {
            val otherReport = autocomplete.report()
            if (otherReport != null) {
                if (report.score() < otherReport.score()) {
                    return true
                }
            }
        }
        return false
    }

    override fun toString(): String {
        return ObjectUtils.className(this) + '@' + ObjectUtils.identityHex(this)
    }
}
