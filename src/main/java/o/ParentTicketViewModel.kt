package o

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The ticket details host's view model: the ticket's id and number, its details from
 * GET Ticket/{id}/details, and the respond, wrong-assignment and re-assignment dialogs that the ticket actions open.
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
    /** The ticket whose wrong (IVIVA) assignment dialog is to open. */
    val openWrongAssignment = SingleLiveEvent<VersionPolicy.TicketRequest>()
    /** The re-assignment search to open: the action's name and, to pick a user, the department id. */
    val openTicketAction = SingleLiveEvent<Pair<String, Int?>>()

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
