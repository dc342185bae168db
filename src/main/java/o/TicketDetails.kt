/*
 * Gson maps the ticket JSON onto these fields by their serialized names. Every parameter has a
 * default, so Kotlin emits a no-arg constructor and any field missing from the JSON keeps its
 * default. The nested types are Serializable as well, so the whole ticket can be put into a
 * Bundle.
 */
package o

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A ticket as its details screen shows it. */
class TicketDetails(
    @SerializedName("ticketId") val ticketId: Long = 0,
    @SerializedName("ticketNumber") val ticketNumber: Long = 0,
    @SerializedName("createdAt") val createdAt: Long? = null,
    @SerializedName("updatedAt") val updatedAt: Long = 0,
    @SerializedName("description") val description: String? = null,
    @SerializedName("additionalInfo") val additionalInfo: Named? = null,
    @SerializedName("resolution") val resolution: Resolution? = null,
    @SerializedName("customer") val customer: Customer? = null,
    @SerializedName("assignment") val assignment: Named = Named(),
    @SerializedName("ticketStatus") val ticketStatus: Named? = null,
    @SerializedName("requestTypeId") val requestTypeId: Int = 0,
    @SerializedName("serviceId") val serviceId: Int? = null,
    @SerializedName("departmentId") val departmentId: Int? = null
) : Serializable {
    /**
     * An id and name pair reused for the additional info, the assignment and the status; either
     * part may be null.
     */
    class Named(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("name") val name: String? = null
    ) : Serializable

    /**
     * Only the comment key of the resolution object is read.
     */
    class Resolution(@SerializedName("comment") val comment: String? = null) : Serializable

    class Customer(
        @SerializedName("name") val name: String? = null,
        @SerializedName("housingId") val housingId: String? = null,
        @SerializedName("pref") val pref: String? = null
    ) : Serializable
}
