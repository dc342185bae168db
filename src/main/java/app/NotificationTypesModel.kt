package app

import com.google.gson.annotations.SerializedName

class NotificationTypesModel : FactoryBase {

    @SerializedName("selected")
    var selected: Boolean = false

    private constructor(selected: Boolean) {
        this.selected = selected

    }

    private constructor(name: String, mode: Int, selected: Boolean) : this(selected) {
        this.name = name
        this.mode = mode
    }

    constructor()

    /**
     * duplicate and copy both return a new instance with the same name, mode and selected.
     */
    override fun duplicate(): FactoryBase {
        return NotificationTypesModel(name, mode, selected)
    }

    override fun copy(): CopyableModel {
        return NotificationTypesModel(name, mode, selected)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance is never equal to this class.
        if (javaClass != other?.javaClass) return false

        other as NotificationTypesModel

        if (name != other.name) return false
        if (mode != other.mode) return false
        if (selected != other.selected) return false

        return true
    }

    /**
     * This agrees with equals because equal objects always share selected, but all instances fall
     * into two hash buckets.
     */
    override fun hashCode(): Int {
        return if (selected) 1 else 0
    }

    override fun toString(): String {
        return name.toString()
    }

}
