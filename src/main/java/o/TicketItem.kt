package o

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import model.CopyableModel

/** An id and name item of the TicketManagement lookups (request types, statuses, sub-types): {id, name}. */
open class TicketItem(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("name") var name: String? = null
) : CopyableModel(), Serializable {
    override fun copy(): CopyableModel = TicketItem(id, name)

    override fun toString() = name ?: ""
}
