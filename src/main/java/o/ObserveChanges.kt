package o

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes the live data for as long as the owner's view lives (a fragment's view lifecycle, or the
 * owner itself when it is not a fragment), handing each value to block.
 */
fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, block: (T) -> Unit) {
    observe((owner as? Fragment)?.viewLifecycleOwner ?: owner) { block(it) }
}
