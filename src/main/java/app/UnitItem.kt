package app

import com.google.gson.annotations.SerializedName

/** A gate pass access type (visitor, delivery...), as the server lists them for the gate pass form. */
data class UnitItem(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?
) {
    override fun toString(): String = name ?: ""
}
