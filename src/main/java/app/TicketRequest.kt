/*
 * Holds a serializable ticket payload whose Gson keys match the property names. equals and
 * hashCode are written by hand over the same six properties, in the same order. As a result, two
 * requests with equal values compare equal and produce the same hash, the same pairing a data
 * class would give.
 */
package app

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TicketRequest (
        @SerializedName("requestTypeId")
        var requestTypeId: Int,
        @SerializedName("entityId")
        var entityId: Int,
        @SerializedName("serviceId")
        var serviceId: Int,
        @SerializedName("ticketEntityTypeId")
        var ticketEntityTypeId: Int,
        @SerializedName("description")
        var description: String?,
        @SerializedName("ticketFormData")
        var ticketFormData: List<FormFieldValue>?
) : Serializable {
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TicketRequest) return false

                if (requestTypeId != other.requestTypeId) return false
                if (entityId != other.entityId) return false
                if (serviceId != other.serviceId) return false
                if (ticketEntityTypeId != other.ticketEntityTypeId) return false
                // Two null descriptions count as equal.
                if (description != other.description) return false
                // List equality compares the two lists element by element, in order, using
                // FormFieldValue's own equals.
                if (ticketFormData != other.ticketFormData) return false

                return true
        }

        override fun hashCode(): Int {
                // Int.hashCode is the value itself. For example, ids 1, 2, 3, 4 with both nullable
                // properties null give 33, then 1026, then 31810, then 986110, and finally
                // 30569410. Larger inputs overflow and wrap around silently.
                var result = requestTypeId.hashCode()
                result = 31 * result + entityId.hashCode()
                result = 31 * result + serviceId.hashCode()
                result = 31 * result + ticketEntityTypeId.hashCode()
                // A null property adds 0, so it still shifts the running total by the factor 31.
                result = 31 * result + (description?.hashCode() ?: 0)
                result = 31 * result + (ticketFormData?.hashCode() ?: 0)
                return result
        }

        override fun toString(): String {
                // The labels in this string are its own and do not match the property names.
                return "getIntrinsicWidth(IconCompatParcelizer=$requestTypeId, write=$entityId, MediaBrowserCompat\$CustomActionResultReceiver=$serviceId, MediaMetadataCompat=$ticketEntityTypeId, RemoteActionCompatParcelizer=$description, read=$ticketFormData)"
        }

}
