package o

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The filter's chosen request type: the complaint types it offers for a complaint, else the service types, and their sub types. */
class FilterSelection(private val typeId: Int, private val viewModel: Clock, private val keys: TicketService) {
    fun current(): Int = typeId

    suspend fun fetchOptions(): ApiResponse<List<TicketTypeItem>> =
        if (typeId == AccountType.COMPLAINT.apiCode) keys.complaintTypes() else keys.serviceTypes()

    /** Shows the option's sub types in subTypes: those kept in options, else fetched (request code position). */
    fun apply(option: TicketTypeItem, options: Map<TicketTypeItem, List<TicketItem>>?, subTypes: StateLiveData<List<TicketItem>>, position: Int) {
        options?.get(option)?.takeIf { it.isNotEmpty() }?.let { subTypes.update(it); return }
        viewModel.viewModelScope.launch {
            val fetched = viewModel.runRequest(position) {
                if (typeId == AccountType.COMPLAINT.apiCode) keys.complaintSubTypes(option.id) else keys.serviceSubTypes(option.id)
            }
            if (fetched is Success) fetched.value.data?.let { subTypes.update(it) }
        }
    }
}

object FilterSelections {
    /** The selection of request type typeId; runs ifMoreThanZeroPass when a type is picked (id above 0), else elseWithoutPass. */
    fun create(typeId: Int, viewModel: Clock, keys: TicketService, ifMoreThanZeroPass: () -> Unit, elseWithoutPass: () -> Unit): FilterSelection {
        if (typeId > 0) ifMoreThanZeroPass() else elseWithoutPass()
        return FilterSelection(typeId, viewModel, keys)
    }
}

/**
 * Lookup ids of the filter. AllTypes: the request type asked for the statuses before a type is
 * picked; the statuses are shared by the request types, so the service type's id gives them all.
 */
enum class FilterIds(val id: Int) {
    AllTypes(AccountType.SERVICE.apiCode)
}
