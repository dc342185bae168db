package o

import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable

class DynamiteModule : SupportFragmentWrapper() {
    open class DynamiteLoaderClassLoader(
        val remoteVersion: TicketRepository,
        private val versionPolicy: VersionPolicy
    ) : DataBufferObserver(remoteVersion as DataBufferUtils) {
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

        open suspend fun write(ticketId: Int) = remoteVersion.loadById(ticketId)

        open suspend fun read() = remoteVersion.read()

        open suspend fun read(body: DetailsRequest) = remoteVersion.read(body)

        suspend fun submit(body: ServiceRequest): ApiResponse<ServiceResult> {
            // Resets the attempts counter to zero before every submit; when attempts is null
            // nothing is changed.
            body.attempts?.attempts = 0
            return remoteVersion.submit(body)
        }

        suspend fun write(images: List<File>): ApiResponse<List<UploadedFile>> {
            // Each file becomes one multipart part under the field "formFiles", named after the
            // file; an empty list uploads no parts.
            val outData = images.map { item ->
                MultipartData.Part.formData("formFiles", item.name, RequestContent.fromFile(item))
            }
            return versionPolicy.uploadFiles(outData)
        }
    }

    override suspend fun read(data: ObjectWrapper
        , reason: LifecycleDelegate): ApiResponse<IObjectWrapper.Stub.SearchResponse> {
        val repository = data.optionsRepository
        val request: VersionPolicy.TicketRequest = data.ticketRequest
        // Narrowing keeps only the low 32 bits of ticketId, so ids above Int.MAX_VALUE reach write
        // as different values.
        val options = repository.write(request.ticketId.toInt()) as ApiResponse<MutableList<SpinnerDataModel>>
        return data.toSearchResponse(options)
    }

    /**
     * Only applies the selection; always returns Unit.
     */
    override fun write(name: SpinnerSelector, result: SpinnerDataModel, onEvent: (SelectionEvent) -> Unit, onDone: () -> Unit, s: String, s1: String): Any {
        name.select(result)
        return Unit
    }

    /**
     * Returns the response unchanged.
     */
    override fun read(service: IObjectWrapper.Stub.SearchResponse): IObjectWrapper.Stub.SearchResponse {
        return service
    }
}
