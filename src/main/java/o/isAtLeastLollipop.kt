package o

import retrofit2.http.*

interface isAtLeastLollipop {
    /**
     * The suspending call returns its result wrapped in getInteger.
     */
    @POST("NotificationManagement/api/UserNotificationDistribution/user/notificationPage")
    suspend fun write(@Body initiator: getPackageCertificateHashBytes): getInteger<isAtLeastO>
}
