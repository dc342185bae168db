package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.FormFieldValue
import com.dalvifen.festivalcommunity.R
import kotlinx.coroutines.launch

/**
 * The evaluation survey's view model: loads the survey form of the ticket's service and sends the
 * answers with the ticket's solution acceptance.
 */
class ViewModelLocation(appContext: AppContext, private val repository: TicketService) : BaseViewModel(appContext) {
    var ticketId: Long = 0

    /** The survey's fields, in the order the form shows them. */
    val dynamicViews = MutableLiveData<List<DynamicServiceTemplate>>()

    /** Fires when the user asks to send the survey. */
    val submitEvent = SingleLiveEvent<Unit>()

    override fun onStart() {
        viewModelScope.launch {
            val details = runRequest { repository.ticketDetails(ticketId) } as? Success ?: return@launch
            val serviceId = details.value.data?.serviceId ?: return@launch
            val templates = runRequest { repository.surveyFormTemplates(serviceId) } as? Success ?: return@launch
            dynamicViews.value = templates.value.data.orEmpty().mapIndexed { index, template -> DynamicServiceTemplate.create(template, index) }
        }
    }

    fun submit(answers: List<FormFieldValue>) {
        viewModelScope.launch {
            val body = hashMapOf<Any?, Any?>("ticketFormData" to answers)
            if (runRequest { repository.acceptTicketSolution(ticketId, body) } is Success) {
                showMessage(ResourceText(R.string.evaluation_sent))
            }
        }
    }
}
