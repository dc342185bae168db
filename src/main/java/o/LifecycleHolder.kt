/*
 * Coroutine-scope base tied to a Lifecycle that subclasses supply. Task wraps a suspending block
 * that waits for STARTED before running.
 */
package o

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class LifecycleHolder : CoroutineScope {
    abstract fun lifecycleOwner(): Lifecycle

    class Task(
        private val owner: LifecycleHolder,
        private val block: suspend CoroutineScope.() -> Unit,
    ) {
        // Runs the block on the main thread once the lifecycle has reached STARTED.
        suspend operator fun invoke(scope: CoroutineScope) {
            val lifecycle = owner.lifecycleOwner()
            // Main.immediate skips a redispatch when the caller is already on the main thread.
            withContext(
                Dispatchers.Main.immediate,
            ) { lifecycle.whenStateAtLeast(Lifecycle.State.STARTED, block) }
        }
    }
}
