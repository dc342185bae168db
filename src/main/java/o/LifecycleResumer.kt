/*
 * Pauses and resumes a TaskQueue according to a Lifecycle's state. Below minState the queue is
 * marked paused. Back at minState or above, it is unpaused and drained. On DESTROYED the parent
 * job is cancelled and dispose removes the observer, sets forceDrain and drains once more.
 */
package o

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

internal class LifecycleResumer(
    private val lifecycle: Lifecycle,
    private val minState: Lifecycle.State,
    private val dispatchFlag: TaskQueue,
    parentJob: Job,
) {
    private val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                parentJob.cancel()
                dispose()
                return
            }
            if (source.lifecycle.currentState < minState) {
                dispatchFlag.paused = true
                return
            }
            if (dispatchFlag.paused) {
                // dispose sets forceDrain, so a resume after disposal makes check throw
                // IllegalStateException.
                check(!dispatchFlag.forceDrain) { "Cannot resume a finished dispatcher" }
                dispatchFlag.paused = false
                dispatchFlag.drain()
            }
        }
    }

    init {
        // An already destroyed lifecycle never gets the observer; the job is cancelled at once.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            parentJob.cancel()
            dispose()
        } else {
            lifecycle.addObserver(observer)
        }
    }

    fun dispose() {
        lifecycle.removeObserver(observer)
        dispatchFlag.forceDrain = true
        dispatchFlag.drain()
    }
}
