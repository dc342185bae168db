package o

/**
 * Each braced segment in a path names the parameter whose annotation carries the same string.
 */
interface DataBufferUtils {

    @generateEventId(read = "Identity/api/Authentication/GetToken")
    suspend fun getToken(
        @AppMeasurementSdk tokenRequestData: TokenRequest
    ): ApiResponse<TokenResponse>

    /**
     * Both token calls return ApiResponse<Any>, so callers get no typed body.
     */
    @clearMeasurementEnabled(`MediaBrowserCompat$CustomActionResultReceiver` = "Identity/Api/devcie/updateDeviceToken/{deviceToken}")
    suspend fun updateDeviceToken(
        @getCurrentScreenName(IconCompatParcelizer = "deviceToken") deviceToken: String
    ): ApiResponse<Any>

    @clearMeasurementEnabled(`MediaBrowserCompat$CustomActionResultReceiver` = "Identity/api/User/deviceTokenId/{token}/remove")
    suspend fun removeDeviceToken(
        @getCurrentScreenName(IconCompatParcelizer = "token") token: String
    ): ApiResponse<Any>

}
