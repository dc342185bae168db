package o

import com.google.gson.annotations.SerializedName

/**
 * Reads "text" or "name", and "value" or "id"; value stays -1 when neither key is present.
 */
data class ApiItem(
    @SerializedName(value = "text", alternate = arrayOf("name"))
    var text: String = "",
    @SerializedName(value ="value",alternate = arrayOf("id"))
    var value: Int = -1,
    @SerializedName("isTenantNameRequired")
    val isTenantNameRequired: Boolean = false
) : BaseModel(){
    override fun copy(): BaseModel {
        return ApiItem(text, value, isTenantNameRequired)
    }

    override fun toString(): String {
        return text
    }

}
