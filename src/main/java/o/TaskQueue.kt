package o

import java.util.ArrayDeque
import java.util.Queue

/**
 * Queue of `Runnable`s that are run while the queue is not paused.
 */
internal class TaskQueue {
    var forceDrain = false
    private val queue: Queue<Runnable> = ArrayDeque()
    /**
     * Starts paused; clearing paused does not run anything until drain is called.
     */
    var paused = true
    private var draining = false

    fun enqueue(runnable: Runnable) {
        check(queue.offer(runnable)) { "cannot enqueue any more runnables" }
        drain()
    }

    // Runs queued tasks until the queue is empty or paused (unless forced);
    // a nested call while draining returns at once.
    fun drain() {
        if (draining) {
            return
        }
        try {
            draining = true
            while (!queue.isEmpty() && (forceDrain || !paused)) {
                // Runs in FIFO order; tasks enqueued by a running task are picked up by this loop.
                queue.poll()?.run()
            }
        } finally {
            // Reset even if a task throws, so later drains are not blocked; untaken tasks stay
            // queued.
            draining = false
        }
    }
}
