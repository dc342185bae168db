/*
 * Maps each input field kind to a numeric type code through its Gson SerializedName annotation,
 * and reads that code back by reflection.
 */
package app

import com.google.gson.annotations.SerializedName

enum class InputFieldType constructor() {
    @SerializedName("1")
    TextInputLayout,
    @SerializedName("2")
    TextArea,
    @SerializedName("3")
    RadioGroup,
    @SerializedName("4")
    CheckBox,
    @SerializedName("5")
    Spinner,
    @SerializedName("6")
    UploadButton,
    @SerializedName("7")
    EvaluationEmoji;

    companion object {
        /**
         * Looks up the enum constant's public field by name and parses its annotation value, so
         * CheckBox gives "4" and then 4; a constant without the annotation gives 0.
         */
        @Throws(NoSuchFieldException::class)
        fun serializedValue(e: InputFieldType): Int {
            val field = e.javaClass.getField(e.name)
            val annotation = field.getAnnotation<SerializedName>(SerializedName::class.java)
            return annotation?.value?.toInt() ?: 0
        }

        /** The type code of a template's field type (a template without one throws). */
        @Throws(NoSuchFieldException::class)
        fun toTypeId(e: InputFieldType?): Int = serializedValue(e!!)
    }
}
