/*
 * Holds the body of a ticket response as Gson-serializable fields: the ticket id, the message
 * text, attached image names and an optional action type id. Equality, hashing and string form
 * cover all four fields.
 */
package app

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TicketRespondRequest(
    @SerializedName("ticketId")
    val ticketId: Long,
    @SerializedName("message")
    var message: String,
    @SerializedName("imageNames")
    var imageNames: MutableList<String>,
    @SerializedName("actionTypeId")
    var actionTypeId: Int?,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketRespondRequest) return false

        if (ticketId != other.ticketId) return false
        if (message != other.message) return false
        // List equality compares the elements in order, so the same names in a different order
        // count as unequal.
        if (imageNames != other.imageNames) return false
        if (actionTypeId != other.actionTypeId) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with the multiplier 31, over the same fields that equals
        // compares, so equal requests get equal hashes.
        var result = ticketId.hashCode()
        // Fields may be left null by deserialization.
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (imageNames?.hashCode() ?: 0)
        result = 31 * result + (actionTypeId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The string lists all four field values after these labels.
        return "onBoundsChange(RemoteActionCompatParcelizer=" + ticketId +
            ", MediaBrowserCompat\$CustomActionResultReceiver=" + message + ", write=" +
            imageNames + ", read=" + actionTypeId + ")"
    }
}
