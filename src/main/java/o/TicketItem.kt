package o

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An id and name item of the TicketManagement lookups (request types, statuses, sub-types): {id, name}. */
open class TicketItem(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("name") var name: String? = null
) : Serializable {
    override fun toString() = name ?: ""
}
