package o

import com.google.gson.annotations.SerializedName

/** What accepting a solution answers with. */
class TicketSolution(
    @SerializedName("ticketId") val ticketId: Long? = null,
    @SerializedName("serviceId") val serviceId: Int? = null
)
