/*
 * Declares an abstract job that is also Closeable, plus a companion key that ties it to
 * CoroutineJob lookups. A nested handler wraps a cancellation callback behind an atomic flag, so
 * threads racing to invoke it cannot each run the callback.
 */
package o

import java.io.Closeable
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

abstract class CloseableCoroutineJob : CoroutineJob(),
    Closeable {
    companion object Key : AbstractKey<CoroutineJob,
            CloseableCoroutineJob>(CoroutineJob.Key, {
        /**
         * The safe cast yields null for any job that is not this subtype.
         */
        it as? CloseableCoroutineJob
    })

    internal class StateBox(@JvmField val state: Incomplete)

    private class CancellingHandler(
        job: JobHandle,
        private val handler: (Throwable?) -> Unit
    ) : CancelHandlerBase<JobHandle>(job) {
        @Volatile
        private var _invoked: Int = 0

        // The handler runs at most once.
        override fun invoke(e: Throwable?) {
            // The first caller flips _invoked from 0 to 1; any later or concurrent caller fails
            // the compare-and-set and skips the callback.
            if (updater.compareAndSet(this, 0, 1)) {
                handler.invoke(e)
            }
        }

        override fun toString() = "InvokeOnCancelling[${classSimpleName(this)}@${hexAddress(this)}]"

        companion object {
            private val updater: AtomicIntegerFieldUpdater<CancellingHandler> =
                AtomicIntegerFieldUpdater.newUpdater(CancellingHandler::class.java, "_invoked")
        }
    }
}
