package o

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.TicketRespondRequest
import app.TicketRespondType
import app.TokenRepository
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The respond screen's view model: the message (textValue), its attached images and, where the
 * ticket offers respond types (GET Ticket/{id}/ticketRespondTypes, the drop-down's items), the
 * picked one (validation). A staff member's reply goes out as an employee message, a resident's
 * as the customer's message; the picked type's id travels in the body either way.
 */
class RespondTicketViewModel(
    private val api: TicketService,
    private val files: VersionPolicy,
    appContext: AppContext
) : BaseViewModel(appContext) {
    var ticketId: Long? = null
    val attachments: MutableList<Attachment> = ArrayList()
    val textValue = ObservableField("")
    val items = StateLiveData<List<TicketRespondType>>()
    val validation = ObservableField<TicketRespondType>()
    /** The error shown on the respond type field; no check sets it, as a reply may go without a respond type. */
    val errorRes = MutableLiveData<Int?>()
    /** The error shown on the message field. */
    val otherErrorRes = MutableLiveData<Int?>()
    /** Set once the reply was sent. */
    val resultLiveData = SingleLiveEvent<Boolean>()

    override fun onStart() {
        val id = ticketId ?: return
        viewModelScope.launch {
            val result = runRequest(silent = true) { api.ticketRespondTypes(id) }
            if (result is Success) {
                items.update(result.value.data?.filter { it.isAvailable } ?: emptyList())
            }
        }
    }

    /**
     * The send button (requestId: its view id). step must be true on entry; a blank message sets it
     * false and shows the required error on the message field; otherwise the reply is sent.
     */
    suspend fun validateAndSave(step: Ref.BooleanRef, requestId: Int) {
        if (textValue.get().isNullOrBlank()) {
            step.element = false
            otherErrorRes.value = R.string.required_error
        } else {
            otherErrorRes.value = null
        }
        if (step.element) send(requestId)
    }

    private suspend fun send(requestId: Int) {
        val id = ticketId ?: return
        val text = textValue.get().orEmpty()
        // The message names the files as the upload stored them (its fileName answers).
        var imageNames: List<String> = emptyList()
        if (attachments.isNotEmpty()) {
            val parts = attachments.map {
                MultipartBody.Part.createFormData("formFiles", it.file.name, it.file.asRequestBody("image/*".toMediaTypeOrNull()))
            }
            val upload = runRequest(requestId) { files.uploadFiles(parts) }
            if (upload !is Success) return
            imageNames = upload.value.data.orEmpty().mapNotNull { it.fileName }
        }
        val type = validation.get()
        val body = TicketRespondRequest(id, text, imageNames.toMutableList(), type?.id)
        val result = runRequest(requestId) {
            if (TokenRepository.isEmployee()) api.sendEmployeeMessage(id, body) else api.sendTicketMessage(id, body)
        }
        if (result is Success) resultLiveData.update(true)
    }
}
