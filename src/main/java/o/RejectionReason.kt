/*
 * Serializable Gson model for a rejection reason whose equality and hash use only reason, so
 * instances with equal text match in sets and maps.
 */
package o

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RejectionReason (@SerializedName("rejectionReason") var reason: String) : Serializable {

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is RejectionReason && reason == other.reason
    }

    // Gson may leave the field unset
    override fun hashCode() = reason?.hashCode() ?: 0

    override fun toString() = "invalidateDrawable(write=$reason)"
}
