package shared

import com.google.gson.annotations.SerializedName

/** The value kind of a form template field ("fieldValueTypeId"): plain text or a date. */
enum class FieldValueType {
    @SerializedName("Text")
    Text,
    @SerializedName("Date")
    Date
}
