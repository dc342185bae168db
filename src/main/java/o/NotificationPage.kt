package o

import com.google.gson.annotations.SerializedName

/**
 * The data of NotificationApi.notificationPage (NotificationManagement's page of the user's notifications):
 * the page's items and how many there are in all.
 */
class NotificationPage(
    @SerializedName("items") val items: List<NotificationItem>? = null,
    @SerializedName("totalCount") val totalCount: Int = 0
)
