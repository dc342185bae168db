package o

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.TicketRespondRequest
import app.TicketRespondType
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The respond screen's view model: the message, its attached images and, where the ticket offers
 * respond types (GET Ticket/{id}/ticketRespondTypes), the picked one. A reply with a respond type
 * goes out as an employee message, one without as the customer's message.
 */
class RespondTicketViewModel(
    private val api: TicketService,
    private val files: VersionPolicy,
    appContext: AppContext
) : BaseViewModel(appContext) {
    var ticketId: Long? = null
    val attachments: MutableList<Attachment> = ArrayList()
    val message = ObservableField("")
    val respondTypes = StateLiveData<List<TicketRespondType>>()
    var selectedType: TicketRespondType? = null
    /** Set once the reply was sent. */
    val resultLiveData = SingleLiveEvent<Boolean>()

    override fun onStart() {
        val id = ticketId ?: return
        viewModelScope.launch {
            val result = runRequest(silent = true) { api.ticketRespondTypes(id) }
            if (result is Success) {
                respondTypes.update(result.value.data?.filter { it.isAvailable } ?: emptyList())
            }
        }
    }

    fun send() {
        val id = ticketId ?: return
        val text = message.get().orEmpty()
        viewModelScope.launch {
            // The message names the files as the upload stored them (its fileName answers).
            var imageNames: List<String> = emptyList()
            if (attachments.isNotEmpty()) {
                val parts = attachments.map {
                    MultipartBody.Part.createFormData("formFiles", it.file.name, it.file.asRequestBody("image/*".toMediaTypeOrNull()))
                }
                val upload = runRequest { files.uploadFiles(parts) }
                if (upload !is Success) return@launch
                imageNames = upload.value.data.orEmpty().mapNotNull { it.fileName }
            }
            val type = selectedType
            val body = TicketRespondRequest(id, text, imageNames.toMutableList(), type?.id)
            val result = runRequest {
                if (type != null) api.sendEmployeeMessage(id, body) else api.sendTicketMessage(id, body)
            }
            if (result is Success) resultLiveData.update(true)
        }
    }
}
