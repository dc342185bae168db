package o

import com.google.gson.annotations.SerializedName

/** A page of the ticket search: {items, totalCount}. */
class TicketSearchResult(
    @SerializedName("items") val items: List<model.ServiceTicket> = emptyList(),
    @SerializedName("totalCount") val totalCount: Int? = null
)
