package shared

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One choice of a radio, check box or spinner field of a form template: {id, name}. */
class FieldOption(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null
) : Serializable {
    override fun toString() = name ?: ""
}
