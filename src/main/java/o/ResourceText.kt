/*
 * Text held either as a string resource id or as a literal, where a resId of -1 marks the literal
 * form; equality and hashing use both fields.
 */
package o

import android.content.Context

class ResourceText(resId: Int) {
    constructor(text: String) : this(-1) {
        this.text = text
    }

    var resId: Int = -1
    var text = ""

    init {
        this.resId = resId
    }

    /**
     * In the resource form a null context gives "".
     */
    fun resolve(context: Context?): String {
        return if (resId == -1)
            text
        else
            context?.getString(resId) ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ResourceText
        if (text != other.text) return false
        return resId == other.resId
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + resId
        return result
    }
}
