/*
 * Declares suspend Retrofit endpoints under the Identity/api path, each returning its payload
 * wrapped in ApiResponse with the payload type as the generic argument. Body requests are
 * serialized by the converter configured on the Retrofit instance. The two GET calls send no body,
 * and uploadProfilePhoto sends a single multipart part.
 */
package o

import retrofit2.http.*

interface IdentityApi {

    // Shares the LifecycleDelegate body and SearchResponse reply with searchUserClient and
    // ticketAssignmentDepartmentList, so the same request type serves all three searches.
    @POST("Identity/api/User/department")
    suspend fun getDepartment(
        @Body request: LifecycleDelegate
    ): ApiResponse<SearchResponse>

    @POST("Identity/api/Authentication/VerifyUser")
    suspend fun verifyUser(
            @Body request: VerifyUserRequest
    ): ApiResponse<AuthenticationResponse>

    @POST("Identity/api/Authentication/SendPinCodeEmailAndPhone")
    suspend fun sendPinCodeEmailAndPhone(@Body request: app.ActivationRequest)
    : ApiResponse<AuthenticationResponse>

    // Takes the same VerifyUserRequest body as verifyUser, so a caller can resend the pin with the
    // request it verified with.
    @POST("Identity/api/Authentication/ResendPinCode")
    suspend fun resendPinCode(@Body request: VerifyUserRequest)
    : ApiResponse<AuthenticationResponse>
    /**
     * updateProfileData and language return ApiResponse<Any>, so callers cannot read typed fields
     * from the reply.
     */
    @PUT("Identity/api/User/updateProfileData")
    suspend fun updateProfileData(@Body request: InstantApps): ApiResponse<Any>


    @POST("Identity/api/UserClient/searchUserClient")
    suspend fun searchUserClient(@Body request: LifecycleDelegate)
    : ApiResponse<SearchResponse>

    @PUT("Identity/api/language")
    suspend fun language(@Body request: app.LanguageId): ApiResponse<Any>

    // The caller builds the part, including its form field name and media type, and Retrofit adds
    // it to the multipart body as given.
    @Multipart
    @POST("Identity/api/User/uploadProfilePhoto")
    suspend fun uploadProfilePhoto(@Part request: okhttp3.MultipartBody.Part):
            ApiResponse<UploadPhotoResponse>

    @GET("Identity/api/User/getProfileData")
    suspend fun getProfileData():  ApiResponse<app.UserProfile>

    @POST("Identity/api/Authentication/ChangeEmailAndPhone")
    suspend fun changeEmailAndPhone(@Body request: ContactChangeRequest):  ApiResponse<Any>

    @POST("Identity/api/Department/TicketAssignmentDepartmentList")
    suspend fun ticketAssignmentDepartmentList(@Body request: LifecycleDelegate):
    ApiResponse<SearchResponse>

    @GET("Identity/api/User/getHomeViews")
    suspend fun getHomeViews():ApiResponse<List<MapUtils>>

    /**
     * The start's version check: data true when this app version may run on the platform, else a
     * non-zero code with data false and the message to show.
     */
    @POST("Identity/api/AppVersion/check")
    suspend fun login(@Body request: AppVersionInfo): ApiResponse<Boolean>

}
