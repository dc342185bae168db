/*
 * Gives a named item a Gson-mapped availability flag; the secondary constructor also sets the
 * inherited id and name. duplicate and copy each return a new instance with the same three values.
 */
package app

import com.google.gson.annotations.SerializedName

class TicketRespondType private constructor(
    @SerializedName("isAvailable")
    val isAvailable: Boolean,
) : NamedItem(){

    private constructor(id: Int, name: String, isAvailable: Boolean) : this(isAvailable) {
        this.id = id
        this.name = name
    }

    override fun duplicate(): NamedItem {
        return TicketRespondType(id, name, isAvailable)
    }

    override fun copy(): model.CopyableModel {
        return TicketRespondType(id, name, isAvailable)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance is never equal to this type.
        if (javaClass != other?.javaClass) return false

        other as TicketRespondType

        if (id != other.id) return false
        if (name != other.name) return false
        if (isAvailable != other.isAvailable) return false

        return true
    }

    override fun hashCode(): Int {
        // The inherited hash is combined with the flag using the multiplier 31.
        var result = super.hashCode()
        result = 31 * result + isAvailable.hashCode()
        return result
    }

    override fun toString(): String {
        // String conversion yields only the name, without the id or flag.
        return name
    }
}
