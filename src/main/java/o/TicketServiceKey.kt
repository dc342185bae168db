package o

import com.google.gson.annotations.SerializedName

/** The body of the IVIVA change-service PUT: the ticket and its new service type; moved out of DynamiteModule, where it was nested. */
data class TicketServiceKey(
    @SerializedName("ticketId")
    var ticketId: Long,

    @SerializedName("ticketServiceTypeId")
    var ticketServiceTypeId: Int
) {
    override fun toString(): String {
        return "zza(MediaBrowserCompat\$CustomActionResultReceiver=$ticketId, RemoteActionCompatParcelizer=$ticketServiceTypeId)"
    }
}
