/*
 * Renders a chain of nodes as text: when zzbc$zzf.read() is true, toString lists the chain's
 * ActivityTransitionRequest nodes, and otherwise it uses the parent's text.
 */
package o

class getConfidence : PlacesOptions(), getActivityType {
    /**
     * Follows MediaBrowserCompat$SearchResultReceiver() from a new MediaDescriptionCompat until it
     * returns to this object; with header "Active" and matching nodes a and b, the result is
     * List{Active}[a, b].
     */
    fun `MediaBrowserCompat$CustomActionResultReceiver`(header: String): String {
        val sb = StringBuilder()
        sb.append("List{")
        sb.append(header)
        sb.append("}[")
        var first = true
        var cur = MediaDescriptionCompat() as getPriceLevel
        while (cur != this) {
            if (cur is ActivityTransitionRequest) {
                if (first) {
                    first = false
                } else {
                    sb.append(", ")
                }
                sb.append(cur)
            }
            cur = cur.`MediaBrowserCompat$SearchResultReceiver`()
        }
        sb.append("]")
        return sb.toString()
    }

    override fun toString(): String {
        return if (`zzbc$zzf`.read()) {
            `MediaBrowserCompat$CustomActionResultReceiver`("Active")
        } else {
            super.toString()
        }
    }

    override fun D_(): Boolean {
        return true
    }

    override fun write(): getConfidence {
        return this
    }
}
