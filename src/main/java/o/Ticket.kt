/*
 * Holds one ticket as a data class that Gson maps to and from JSON. Each SerializedName key
 * matches its property name. The class is also Java-Serializable.
 */
package o

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * For Java serialization to succeed, the nested types UnitDetails and TicketItem must also be
 * Serializable. The nullable properties tolerate null or absent values in the JSON.
 */
data class Ticket(
    @SerializedName("ticketId")
    var ticketId: Long,
    @SerializedName("ticketNumber")
    var ticketNumber: Long,
    @SerializedName("creationTime")
    var creationTime: Long?,
    @SerializedName("lastModificationTime")
    var lastModificationTime: Long,
    @SerializedName("ticketTypeName")
    var ticketTypeName: String?,
    @SerializedName("assignedTo")
    var assignedTo: String?,
    @SerializedName("unitDetails")
    var unitDetails: UnitDetails?,
    @SerializedName("serviceComplaintType")
    var serviceComplaintType: TicketItem?,
    @SerializedName("requestTypeId")
    var requestTypeId: Int,
    @SerializedName("serviceComplaintSubType")
    var serviceComplaintSubType: TicketItem?,
    @SerializedName("departmentId")
    var departmentId: Int,
    @SerializedName("assignedToUserId")
    var assignedToUserId: Int?,
    @SerializedName("ticketStatus")
    var ticketStatus: TicketItem?
) : Serializable
