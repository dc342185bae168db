package o

import com.google.gson.annotations.SerializedName

/**
 * The envelope of every backend reply: code 0 is success, any other code an error that
 * BaseGmsClient.RequestHandler.safeApiCall turns into a failure state.
 */
class ApiResponse<T>(
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("message")
    val message: String? = null
)
