package o

import retrofit2.http.*

interface NotificationApi {
    /**
     * The suspending call returns its result wrapped in the envelope ApiResponse.
     */
    @POST("NotificationManagement/api/UserNotificationDistribution/user/notificationPage")
    suspend fun notificationPage(@Body initiator: ClientSettings.Builder): ApiResponse<NotificationPage>

    /** Removes all the user's notifications. */
    @PUT("NotificationManagement/api/UserNotificationDistribution/user/clear")
    suspend fun clearAll(): ApiResponse<Any>
}
