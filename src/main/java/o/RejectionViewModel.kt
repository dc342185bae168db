/*
 * Rejection form state: the handled Rejection, a bindable error text and a one-shot submitted
 * event.
 */
package o

import androidx.databinding.ObservableField

class RejectionViewModel(
    val loader: TicketService,
    height: AppContext
) : BaseViewModel(height) {

    val margin = StateLiveData<Int>()
    lateinit var rejection: Rejection
    val errorMessage = ObservableField<String>()
    internal val isSubmitted = SingleLiveEvent<Boolean>()
}
