package o

import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable

class DynamiteModule : SupportFragmentWrapper() {
    class LoadingException private constructor(
        @SerializedName("id")
        val moduleId: ModuleDescriptor,

        @SerializedName("name")
        val name: String
    ) : Serializable {
        /**
         * Gives Gson a no-arg constructor, so fields absent from the JSON keep these defaults.
         */
        constructor() : this(moduleId = ModuleDescriptor.ForMyAction, name = "")

        override fun equals(other: Any?): Boolean {
            return this === other ||
                    (other is LoadingException &&
                            moduleId == other.moduleId &&
                            name == other.name)
        }

        // Fields may be left null by Gson, so both are hashed null-safely
        override fun hashCode(): Int {
            return (moduleId?.hashCode() ?: 0) * 31 + (name?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "LoadingException(RemoteActionCompatParcelizer=$moduleId, MediaBrowserCompat\$CustomActionResultReceiver=$name)"
        }
    }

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

    data class TicketServiceKey(
        @SerializedName("ticketId")
        var ticketId: Long,

        @SerializedName("ticketServiceTypeId")
        var ticketServiceTypeId: Int
    ) {
        override fun toString(): String {
            return "zza(MediaBrowserCompat\$CustomActionResultReceiver=$ticketId, RemoteActionCompatParcelizer=$ticketServiceTypeId)"
        }
    }

    class NamedImage : Serializable {
        @SerializedName("id")
        var id: Int = 0
        @SerializedName("name")
        var name: String? = null
        @SerializedName("imageUrl")
        var imageUrl: String? = null

        override fun equals(other: Any?): Boolean {
            return this === other ||
                    (other is NamedImage &&
                            id == other.id &&
                            name == other.name &&
                            imageUrl == other.imageUrl)
        }

        override fun hashCode(): Int {
            // Hashes the same three fields that equals compares, so equal images share a hash.
            var result = id.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "EmoteModel(id=$id, name=$name, imageUrl=$imageUrl)"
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
