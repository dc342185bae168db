/*
 * A Gson-mapped visit record whose JSON keys equal the property names; notes is the only field
 * that may be null.
 */
package o

import com.google.gson.annotations.SerializedName

data class DataUtils(
    @SerializedName("unitId") var unitId: Int,
    @SerializedName("accessTypeId") var accessTypeId: Int,
    @SerializedName("visitDate") var visitDate: Long,
    @SerializedName("visitorName") var visitorName: String,
    @SerializedName("notes") var notes: String?
) {
    /**
     * Prints the five values in declaration order, under labels that differ from the property
     * names.
     */
    override fun toString(): String =
        "DataUtils(write=$unitId, MediaBrowserCompat\$CustomActionResultReceiver=$accessTypeId, " +
            "RemoteActionCompatParcelizer=$visitDate, IconCompatParcelizer=$visitorName, read=$notes)"
}
