package app

import com.google.gson.annotations.SerializedName
import model.CopyableModel

/** A gate pass access type (visitor, delivery...), as the server lists them for the gate pass form's drop-down. */
class UnitItem(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?
) : CopyableModel() {
    override fun copy(): CopyableModel = UnitItem(id, name)

    override fun equals(other: Any?): Boolean = other is UnitItem && other.id == id && other.name == name

    override fun hashCode(): Int = 31 * id + (name?.hashCode() ?: 0)

    override fun toString(): String = name ?: ""
}
