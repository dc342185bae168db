package o

import com.google.gson.annotations.SerializedName

/**
 * The data of isAtLeastLollipop.write (NotificationManagement's page of the user's notifications):
 * the page's items and how many there are in all.
 */
class isAtLeastO(
    @SerializedName("items") val items: List<WatchItem>? = null,
    @SerializedName("totalCount") val totalCount: Int = 0
)
