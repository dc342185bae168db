/*
 * Holds one option with display text, an integer value and a tenant flag. When Gson reads JSON,
 * text and value each accept a primary key or an alternate key. Copying, equality and hashing all
 * use all three fields, while toString returns only the text.
 */
package o

import model.CopyableModel
import com.google.gson.annotations.SerializedName

class Option(
    @SerializedName(value = "text", alternate = ["name"])
    var text: String = "",

    @SerializedName(value = "value", alternate = ["id"])
    var value: Int = -1,

    @SerializedName(value = "hasTenant")
    val hasTenant: Boolean = false
) : CopyableModel() {
    override fun copy(): CopyableModel {
        return Option(text, value, hasTenant)
    }

    override fun toString(): String {
        return this.text
    }

    override fun equals(other: Any?): Boolean {
        return when {
            // Identical references short-circuit to true; any non-Option, including null, is
            // unequal.
            this !== other ->
                return when (other) {
                    is Option -> this.text == other.text && this.value == other.value && this.hasTenant == other.hasTenant
                    else -> false
                }
            else -> true
        }
    }

    override fun hashCode(): Int {
        // For example, text hash h, value 5 and hasTenant true give 31 * (31 * h + 5) + 1, which
        // stays consistent with equals.
        return (31 * (31 * (this.text?.hashCode() ?: 0) + this.value.hashCode()) + (if (this.hasTenant) 1 else 0))
    }


}
