package o

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** A MutableLiveData that can be updated from any thread. */
open class StateLiveData<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(initial: T) : super(initial)

    fun update(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
