package o

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Passes each value of a source, mapped, on to a mediator live data (the source's observer in addSource). */
class MapSourceObserver<S, T>(
    private val target: MediatorLiveData<T>,
    private val mapper: (S) -> T
) : Observer<S> {
    override fun onChanged(value: S) {
        target.value = mapper(value)
    }
}
