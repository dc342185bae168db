/*
 * Base for a node that occupies a job's whole state slot while it is the only registered handler,
 * so it reports itself active and has no node list.
 */
package o

abstract class JobStateNode<J : JobHandle> constructor(@JvmField val job: J) :
    JobBase(), ActiveState,
    Incomplete {

    override val isActive: Boolean
        get() = true

    override val list: NodeList?
        get() = null

    // Detaches this node from the job's state, retrying while the state changes concurrently.
    override fun handleCompletion() {
        val impl = job as JobImpl
        while (true) {
            val state = impl._state
            // A StateHandler is first processed against the job, and then the loop rereads the
            // state.
            if (state is StateHandler) {
                state.handle(impl)
                continue
            }
            if (state is JobStateNode<*>) {
                if (state === this) {
                    // The node is swapped for the empty state only while it is still the state; a
                    // failed compare-and-set means another thread changed the state, so the loop
                    // retries.
                    if (JobImpl.stateUpdater.compareAndSet(impl, state, EmptyStates.emptyState())) {
                        return
                    }
                    continue
                }
            } else if (state is Incomplete && state.list != null) {
                remove()
            }
            return
        }
    }
}
