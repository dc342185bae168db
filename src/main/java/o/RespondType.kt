package o

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A respond type of a ticket: {id, name, isAvailable}. */
class RespondType(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("isAvailable") val isAvailable: Boolean = false
) : Serializable {
    override fun toString() = name ?: ""
}
