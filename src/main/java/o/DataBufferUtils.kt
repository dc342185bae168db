/*
 * A Retrofit service for device and authentication tokens; each suspend function makes one HTTP
 * request and returns the body parsed as ApiResponse.
 */
package o

import retrofit2.http.*

interface DataBufferUtils {

    // Serializes the TokenRequest as the request body.
    @POST("Identity/api/Authentication/GetToken")
    suspend fun getToken(
        @Body tokenRequestData: TokenRequest
    ): ApiResponse<TokenData>

    // The token fills the {deviceToken} path segment.
    @PUT("Identity/Api/devcie/updateDeviceToken/{deviceToken}")
    suspend fun updateDeviceToken(
        @Path("deviceToken") deviceToken: String
    ): ApiResponse<Any>

    @PUT("Identity/api/User/deviceTokenId/{token}/remove")
    suspend fun removeDeviceToken(
        @Path("token") token: String
    ): ApiResponse<Any>

}
