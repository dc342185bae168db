package o

/**
 * [Runnable] implementation that defers running its target `Runnable` by pushing the
 * target `Runnable` to a specified queue when executed.
 */
private class EnqueuedRunnable(private val queue: TaskQueue, private val runnable: Runnable) :
    Runnable {
    /**
     * The target runs during this call only if the queue is not paused, or forceDrain is set, and
     * no drain is in progress.
     */
    override fun run() {
        queue.enqueue(runnable)
    }
}
