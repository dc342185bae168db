package o

import com.google.gson.annotations.SerializedName
import model.CopyableModel

/**
 * A service or complaint type of the TicketManagement lookups: {id, name, hasChildren}; hasChildren
 * tells that the type has sub-types to choose from. (o.TicketType is the notification kind enum.)
 */
class TicketTypeItem(
    id: Int = 0,
    name: String? = null,
    @SerializedName("hasChildren") var hasChildren: Boolean = false
) : TicketItem(id, name) {
    override fun copy(): CopyableModel = TicketTypeItem(id, name, hasChildren)
}
