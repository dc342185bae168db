package o

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A validation of a form template field: the pattern the whole value must match and the message shown when it does not. */
class ValidationRule(
    @SerializedName("pattern") val pattern: String = "",
    @SerializedName("message") val message: String = ""
) : Serializable
