package o

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The ticket details host's view model: the ticket's id and number, its details from
 * GET Ticket/{id}/details, and the respond dialog that the Respond action opens.
 */
class ParentTicketViewModel(
    private val api: TicketService,
    appContext: AppContext
) : BaseViewModel(appContext) {
    var ticketId: Long = -1L
    val ticketNumber = StateLiveData<Int>()
    val ticketDetails = StateLiveData<TicketDetails>()
    /** The ticket id whose respond dialog is to open. */
    val openRespondTicket = SingleLiveEvent<Long>()

    override fun onStart() {
        refreshTicket()
    }

    fun refreshTicket() {
        viewModelScope.launch {
            val result = runRequest { api.ticketDetails(ticketId) }
            if (result is Success) {
                (result.value as ApiResponse<*>).data?.let { ticketDetails.update(it as TicketDetails) }
            }
            handleResults(listOf(result))
        }
    }

    /** A resolution is shown once the ticket has one. */
    fun isResolutionVisible(): Boolean = ticketDetails.value?.resolution?.comment != null
}
