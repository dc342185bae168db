/*
 * Holds a display name, a gender id and three lists of notification type ids as a serializable
 * value, with each field mapped by Gson to a JSON key of the same name. Equality checks all five
 * fields, but the hash uses three, so equal instances still hash alike; create passes its
 * arguments straight to the constructor.
 */
package o

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InstantApps(

    @SerializedName("displayedName")
    @JvmField var displayedName: String?,
    @SerializedName("genderId")
    @JvmField var genderId: Int?,
    @SerializedName("clientNotificationTypeIds")
    @JvmField var clientNotificationTypeIds: List<Int>?,
    @SerializedName("directNotificationTypeIds")
    @JvmField var directNotificationTypeIds: List<Int>?,
    @SerializedName("indirectNotificationTypeIds")
    @JvmField var indirectNotificationTypeIds: List<Int>?
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only instances of exactly the same class compare equal
        if (javaClass != other?.javaClass) return false
        other as InstantApps
        if (displayedName != other.displayedName) return false
        if (genderId != other.genderId) return false
        // Lists compare element by element and in order, so [1, 2] and [2, 1] differ; two null
        // lists are equal.
        if (clientNotificationTypeIds != other.clientNotificationTypeIds) return false
        if (directNotificationTypeIds != other.directNotificationTypeIds) return false
        return indirectNotificationTypeIds == other.indirectNotificationTypeIds
    }

    // Hashes only the name, gender and client notification types
    override fun hashCode(): Int {
        var result = displayedName?.hashCode() ?: 0
        // A null gender counts as 0; with a null name, gender 2 and a null client list, the result
        // is 31 * (31 * 0 + 2) + 0 = 62.
        result = 31 * result + (genderId ?: 0)
        result = 31 * result + (clientNotificationTypeIds?.hashCode() ?: 0)
        return result
    }

    companion object {
        fun create(
            displayedName: String?,
            genderId: Int?,
            clientNotificationTypeIds: List<Int>?,
            directNotificationTypeIds: List<Int>?,
            indirectNotificationTypeIds: List<Int>?
        ): InstantApps {
            return InstantApps(
                displayedName,
                genderId,
                clientNotificationTypeIds,
                directNotificationTypeIds,
                indirectNotificationTypeIds
            )
        }
    }
}
