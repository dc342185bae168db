package shared

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import model.CopyableModel

/** One choice of a radio, check box or spinner field of a form template: {id, name}. */
class FieldOption(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null
) : CopyableModel(), Serializable {
    override fun copy(): CopyableModel = FieldOption(id, name)

    override fun toString() = name ?: ""
}
