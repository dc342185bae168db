/*
 * Holds one form field's answer for Gson and Java serialization, with value equality over its six
 * fields. The Kotlin constructor fills each list with an empty list by default. The second
 * constructor takes a bit mask instead: each flagged list is replaced by an empty one and each
 * unflagged one is passed through. equals and hashCode walk the same six fields in the same order,
 * so two values that compare equal always hash alike.
 */
package app

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A form field's answer as a request sends it: the template field, its type code and the typed
 * text, picked option ids or attached file names.
 */
class FormFieldValue constructor(
        @JvmField
        @SerializedName("formTemplateFieldId") var formTemplateFieldId: Int,
        @JvmField
        @SerializedName("formTemplateFieldTypeId") val formTemplateFieldTypeId: Int,
        @JvmField
        @SerializedName("customData") var customData: List<String>? = emptyList(),
        @JvmField
        @SerializedName("selectedValueIds") var selectedValueIds: List<Int> = emptyList(),
        @JvmField
        @SerializedName("fileNames") var fileNames: List<String> = emptyList(),
        @JvmField
        @Expose
        val items: List<FormFieldItem> = emptyList()) : Serializable {

    /**
     * The form Java callers use: defaults is Kotlin's mask of the parameters left at their defaults
     * (4 customData, 8 selectedValueIds, 16 fileNames, 32 items); marker is unused.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(formTemplateFieldId: Int, formTemplateFieldTypeId: Int, customData: List<String>?, selectedValueIds: List<*>?,
                fileNames: List<String>?, items: List<FormFieldItem>?, defaults: Int, marker: Any?) : this(
        formTemplateFieldId, formTemplateFieldTypeId,
        if (defaults and 4 != 0) emptyList() else customData,
        if (defaults and 8 != 0) emptyList() else selectedValueIds as List<Int>,
        if (defaults and 16 != 0) emptyList() else fileNames!!,
        if (defaults and 32 != 0) emptyList() else items!!)


    /**
     * Each list is compared with List.equals, so order counts: selectedValueIds [1, 2] and [2, 1]
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // FormFieldValue is final, so this check admits no subclass instances that might break
        // symmetry.
        if (other !is FormFieldValue) return false

        val that = other as FormFieldValue?

        if (formTemplateFieldId != that!!.formTemplateFieldId) return false
        if (formTemplateFieldTypeId != that.formTemplateFieldTypeId) return false
        // customData is nullable: null equals only null, so a null list and an empty list make two
        // values unequal.
        if (customData != that.customData) return false
        if (selectedValueIds != that.selectedValueIds) return false
        if (fileNames != that.fileNames) return false
        return items == that.items
    }

    /**
     * Ints hash to themselves and an empty list hashes to 1. For id 1, type 2 and all lists empty,
     * the steps give 1, 33, 1024, 31745, 984096 and finally 30506977.
     */
    override fun hashCode(): Int {
        var result = formTemplateFieldId.hashCode()
        result = 31 * result + formTemplateFieldTypeId.hashCode()
        // A null customData adds 0, while an empty one adds 1, matching the difference equals
        // draws.
        result = 31 * result + (customData?.hashCode() ?: 0)
        result = 31 * result + selectedValueIds.hashCode()
        result = 31 * result + fileNames.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints all six fields in declaration order, each after its own label.
        return "onTransact(MediaBrowserCompat\$CustomActionResultReceiver=$formTemplateFieldId, RemoteActionCompatParcelizer=$formTemplateFieldTypeId, IconCompatParcelizer=$customData, MediaBrowserCompat\$SearchResultReceiver=$selectedValueIds, read=$fileNames, write=$items)"
    }
}
