package app

import com.google.gson.annotations.SerializedName
import model.CopyableModel
import java.io.Serializable

/**
 * An {id, name} item of the ticket lookups that hands out copies of itself (TicketRespondType);
 * it hashes by its id and name.
 */
abstract class NamedItem : CopyableModel(), Serializable {
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("name")
    var name: String = ""

    abstract fun duplicate(): NamedItem

    override fun hashCode(): Int = 31 * id + name.hashCode()
}
