/*
 * Holds a text and value pair that Gson can read under either its main JSON key or an alternate
 * one. It copies itself field by field and shows only its text when converted to a string.
 */
package o

import model.CopyableModel
import com.google.gson.annotations.SerializedName

data class ApiItem(
    @SerializedName(value = "text", alternate = arrayOf("name"))
    var text: String = "",
    @SerializedName(value ="value",alternate = arrayOf("id"))
    var value: Int = -1,
    @SerializedName("isTenantNameRequired")
    val isTenantNameRequired: Boolean = false
) : CopyableModel(){
    override fun copy(): CopyableModel {
        return ApiItem(text, value, isTenantNameRequired)
    }

    override fun toString(): String {
        return text
    }

}
