/*
 * Holds one service ticket's data; each @SerializedName ties a property to its JSON key for Gson,
 * and Serializable lets Java serialization carry it.
 */
package model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only lastUpdateDateTime and ticketStatus are var, so they are the only fields that can change
 * after construction; equality and hashCode use all nine constructor properties.
 */
data class ServiceTicket(
    @SerializedName("lastUpdateDateTime")
    var lastUpdateDateTime: Long = -1,
    @SerializedName("ticketId")
    val ticketId: Long = 1,
    @SerializedName("ticketNumber")
    val ticketNumber: Int = 1,
    @SerializedName("ticketStatus")
    var ticketStatus: TicketStatus = TicketStatus("Open", ""),
    @SerializedName("requestTypeName")
    val requestTypeName: String = "",
    @SerializedName("requestTypeId")
    val requestTypeId: RequestType = RequestType.Service,
    @SerializedName("serviceComplaintTypeName")
    val serviceComplaintTypeName: String = "",
    @SerializedName("serviceComplaintSubTypeName")
    val serviceComplaintSubTypeName: String = "",
    @SerializedName("logo")
    val logo: String = ""
) : Serializable
