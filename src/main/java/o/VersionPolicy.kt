package o

import com.google.gson.annotations.SerializedName
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The file-upload service (ModuleInitializer binds it through VersionPolicyFactory, on the upload
 * client), with the ticket screens' action callbacks and request key that were declared inside it.
 */
interface VersionPolicy {
    @Multipart
    @POST(value = "TicketManagement/api/File")
    suspend fun uploadFiles(
        @Part files: List<MultipartBody.Part>
    ): ApiResponse<List<FileResponse>>

    interface ActionCallbacks {
        fun write()
        fun read(id: String)
        fun onItemClick(id: String)
        fun onSearchClick()
        fun onEditTicketClick()
        fun onFileChooseClick()
        fun onFileDeleteClick()
        fun onBackClick()
        fun onSubmitClick()
        fun onCancelClick()
    }

    data class TicketRequest(
        @SerializedName("ticketId")
        val ticketId: Long,
        @SerializedName("requestType")
        val requestType: Int,
    ) : java.io.Serializable {
        override fun toString(): String {
            return "WrongIvivaAssignmentBundleModel(ticketId=$ticketId, requestType=$requestType)"
        }
    }
}
