/*
 * A text/value pair serializable by Gson, which also accepts "name" and "id", and by Java, with
 * equality over both fields. toString yields only the text.
 */
package app

import model.CopyableModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class SpinnerDataModel(text: String = "", value: Int = -1) : CopyableModel(), Serializable {

    @JvmField
    @SerializedName(value = "text", alternate = ["name"])
    var text = text

    @JvmField
    @SerializedName(value = "value", alternate = ["id"])
    var value = value

    override fun copy(): CopyableModel {
        return duplicate()
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Exact class match, so a subclass instance never equals a base instance with the same
        // fields.
        if (javaClass != o?.javaClass) return false

        val that = o as SpinnerDataModel

        if (text != that.text) return false
        return value == that.value
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // For text "" and value -1 the hash is 31 * 0 + -1 = -1.
        result = 31 * result + value
        return result
    }

    /**
     * Returns the base type, so a subclass that doesn't override this also gets a plain
     * SpinnerDataModel from copy.
     */
    open fun duplicate(): SpinnerDataModel {
        return SpinnerDataModel(text, value)
    }

    override fun toString(): String {
        return text
    }
}
