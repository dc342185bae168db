/*
 * Holds one selectable notification type for a spinner: text and value come from SpinnerDataModel,
 * and selected is read from JSON. duplicate and copy both build a new instance from the same three
 * values.
 */
package app

import com.google.gson.annotations.SerializedName
import model.CopyableModel

class NotificationTypesModel : SpinnerDataModel {

    @SerializedName("selected")
    var selected: Boolean = false

    private constructor(selected: Boolean) {
        this.selected = selected

    }

    constructor(name: String, mode: Int, selected: Boolean) : this(selected) {
        this.text = name
        this.value = mode
    }

    constructor()

    override fun duplicate(): SpinnerDataModel {
        return NotificationTypesModel(text, value, selected)
    }

    override fun copy(): CopyableModel {
        return NotificationTypesModel(text, value, selected)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NotificationTypesModel

        if (text != other.text) return false
        if (value != other.value) return false
        if (selected != other.selected) return false

        return true
    }

    /**
     * Hashes on selected alone, which equals also compares, so equal models get equal hashes; text
     * and value do not affect the hash.
     */
    override fun hashCode(): Int {
        return if (selected) 1 else 0
    }

    override fun toString(): String {
        return text.toString()
    }

}
