package o

import com.google.gson.annotations.SerializedName

/** The request of a page of a ticket's messages. */
class TicketMessagesBody(
    @SerializedName("ticketId") val ticketId: Long,
    @SerializedName("pageNumber") var pageNumber: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 40
)
