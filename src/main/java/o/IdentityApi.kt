package o

/**
 * Every path below is relative, and every call is suspend, so it has to run inside a coroutine.
 */
interface IdentityApi : BaseApiService {

    @generateEventId(read = "Identity/api/User/department")
    suspend fun getDepartment(
        @AppMeasurementSdk request: SearchRequest
    ): ApiResult<SearchResponse>

    /**
     * resendPinCode reuses VerifyUserRequest, so both calls take the same request shape.
     */
    @generateEventId(read = "Identity/api/Authentication/VerifyUser")
    suspend fun verifyUser(
            @AppMeasurementSdk request: VerifyUserRequest
    ): ApiResult<AuthenticationResponse>

    @generateEventId(read = "Identity/api/Authentication/SendPinCodeEmailAndPhone")
    suspend fun sendPinCodeEmailAndPhone(@AppMeasurementSdk request: ActivationRequestParams)
    : ApiResult<AuthenticationResponse>

    @generateEventId(read = "Identity/api/Authentication/ResendPinCode")
    suspend fun resendPinCode(@AppMeasurementSdk request: VerifyUserRequest)
    : ApiResult<AuthenticationResponse>
    /**
     * updateProfileData and language return ApiResult<Any>, so callers cannot read typed fields
     * from the reply.
     */
    @clearMeasurementEnabled(`MediaBrowserCompat$CustomActionResultReceiver` = "Identity/api/User/updateProfileData")
    suspend fun updateProfileData(@AppMeasurementSdk request: UpdateProfileRequest): ApiResult<Any>


    @generateEventId(read = "Identity/api/UserClient/searchUserClient")
    suspend fun searchUserClient(@AppMeasurementSdk request: SearchRequest)
    : ApiResult<SearchResponse>

    @clearMeasurementEnabled(`MediaBrowserCompat$CustomActionResultReceiver` = "Identity/api/language")
    suspend fun language(@AppMeasurementSdk request: LanguageRequest): ApiResult<Any>

    /**
     * Only this call carries the extra annotation and takes its body through getAppInstanceId
     * instead of AppMeasurementSdk.
     */
    @endAdUnitExposure
    @generateEventId(read = "Identity/api/User/uploadProfilePhoto")
    suspend fun uploadProfilePhoto(@getAppInstanceId request: mapToolbarEnabled.CustomActionResultReceiver):
            ApiResult<UploadPhotoResponse>

    /**
     * getProfileData and getHomeViews send no request argument at all.
     */
    @getMaxUserProperties(read = "Identity/api/User/getProfileData")
    suspend fun getProfileData():  ApiResult<ProfileData>

    @generateEventId(read = "Identity/api/Authentication/ChangeEmailAndPhone")
    suspend fun changeEmailAndPhone(@AppMeasurementSdk request: ChangeEmailAndPhoneRequest):  ApiResult<Any>

    @generateEventId(read = "Identity/api/Department/TicketAssignmentDepartmentList")
    suspend fun ticketAssignmentDepartmentList(@AppMeasurementSdk request: SearchRequest):
    ApiResult<SearchResponse>

    @getMaxUserProperties(read = "Identity/api/User/getHomeViews")
    suspend fun getHomeViews():ApiResult<List<HomeView>>

}
