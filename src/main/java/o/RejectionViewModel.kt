package o

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RejectionViewModel(
    val loader: TicketService,
    height: AppContext
) : BaseViewModel(height) {

    val margin = StateLiveData<Int>()
    /**
     * Set by the fragment from its arguments; reading it earlier throws.
     */
    lateinit var rejection: Rejection
    val errorMessage = ObservableField<String>()
    internal val isSubmitted = SingleLiveEvent<Boolean>()

    /** The form's submit: posts the reason for the rejection (request code: the submit button's id). */
    fun submit(reason: String) {
        viewModelScope.launch { submitTask(R.id.submit, rejection, reason) }
    }
}
