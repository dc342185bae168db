package o

interface isAtLeastLollipop {
    /**
     * The suspending call returns its result wrapped in getInteger.
     */
    @generateEventId(read = "NotificationManagement/api/UserNotificationDistribution/user/notificationPage")
    suspend fun write(@AppMeasurementSdk initiator: getPackageCertificateHashBytes): getInteger<isAtLeastO>
}
