package o

import com.google.gson.annotations.SerializedName

/**
 * One of the user's notifications as NotificationManagement's page lists it: id is the item it is
 * about (0: nothing to open), owner the name of that item's kind (a NotificationType name: "Ticket",
 * "GatePass"...; ItemLookup reads it) and key its extra number (a ticket's number).
 */
class NotificationItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("date") val date: Long? = null,
    @SerializedName("type") val owner: String? = null,
    @SerializedName("count") val key: Int? = null
)
