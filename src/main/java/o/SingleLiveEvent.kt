/*
 * setValue raises one shared pending flag, and each observer's wrapper clears it before passing
 * the value on.
 */
package o

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/** A LiveData for events: each value reaches the observers once. */
open class SingleLiveEvent<T> : StateLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // compareAndSet tests and clears the flag in one step, so with several observers only the
        // first one called gets the value.
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }
}
