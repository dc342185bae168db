package o

import o.DialogParams as DialogConfig
import app.SearchResultInterface
import app.SearchResultItem
import app.SpinnerDataModel
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class DynamiteModule : SearchType() {
    /** The tickets' repository: the ticket API (TicketService) and the file upload (VersionPolicy). */
    open class DynamiteLoaderClassLoader(
        val remoteVersion: TicketService,
        private val versionPolicy: VersionPolicy
    ) {
        init {
            // Request type and status options; built here but not kept
            listOf(
                SpinnerDataModel("Service", 1),
                SpinnerDataModel("Complaint", 2),
                SpinnerDataModel("Gate Pass", 3)
            )
            listOf(
                SpinnerDataModel("Opened", 1),
                SpinnerDataModel("In Progress", 2),
                SpinnerDataModel("Closed", 3)
            )
        }

        open suspend fun write(ticketId: Int) = remoteVersion.ticketDetails(ticketId.toLong())

        open suspend fun read() = remoteVersion.requestTypes()

        open suspend fun read(body: FilterRequestModel) = remoteVersion.searchTickets(body)

        suspend fun submit(body: app.TicketRequest): ApiResponse<Any> {
            return remoteVersion.createServiceComplaint(body)
        }

        suspend fun write(images: List<File>): ApiResponse<List<FileResponse>> {
            // Each file becomes one multipart part under the field "formFiles", named after the
            // file; an empty list uploads no parts.
            val outData = images.map { item ->
                MultipartBody.Part.createFormData("formFiles", item.name, item.asRequestBody())
            }
            return versionPolicy.uploadFiles(outData)
        }
    }

    /** The service (or, for a complaint, complaint) types the wrong-assignment ticket can move to, filtered by the query text. */
    override suspend fun search(data: ObjectWrapper
        , reason: LifecycleDelegate): ApiResponse<SearchResponse> {
        val repository = data.optionalApiSettings
        val request: VersionPolicy.TicketRequest = data.ticketRequest!!
        // Narrowing keeps only the low 32 bits of ticketId, so ids above Int.MAX_VALUE reach the
        // request as different values.
        val ticketId = request.ticketId.toInt()
        val options = if (request.requestType == AccountType.COMPLAINT.apiCode) repository.getLimited(ticketId) else repository.getSize(ticketId)
        return data.loadItems(ApiResponse(options.data?.map { SearchResultItem(it.value, it.text) }, options.code, options.message))
    }

    /**
     * Only applies the selection, with no confirm dialog.
     */
    override suspend fun handleSelection(name: SearchResultInterface, result: SearchResultItem?, onEvent: (DialogConfig) -> Unit, onDone: () -> Unit, s: String, s1: String) {
        name.onResultSelected(result, onDone)
    }

    /**
     * Returns the response unchanged.
     */
    override fun filterResults(service: SearchResponse): SearchResponse {
        return service
    }
}
