package o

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
):Serializable
