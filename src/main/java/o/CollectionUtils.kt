package o

import android.os.Bundle
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The ticket fields are nullable because either JSON key may be missing.
 */
data class CollectionUtils(
    @SerializedName("ticket_id")
    val ticketId: Long?,
    @SerializedName("ticket_number")
    val ticketNumber: Int?,
    @SerializedName("click_action")
    val clickAction: TicketType
):Serializable{
    companion object {
        /** A push's data as the launch intent's extras carry it (strings, under the JSON keys); null without a known click_action. */
        @JvmStatic
        fun fromExtras(extras: Bundle?): CollectionUtils? {
            val action = extras?.getString("click_action") ?: return null
            val type = TicketType.values().firstOrNull { it.name == action } ?: return null
            return CollectionUtils(extras.getString("ticket_id")?.toLongOrNull(), extras.getString("ticket_number")?.toIntOrNull(), type)
        }
    }
}
