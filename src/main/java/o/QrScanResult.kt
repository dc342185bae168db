/*
 * Gson-mapped QR scan payload holding the code text and an integer scan type; equality compares
 * both.
 */
package o

import com.google.gson.annotations.SerializedName

data class QrScanResult(
    @SerializedName("qrCode")
    var qrCode: String,
    @SerializedName("scanType")
    var scanType: Int
) {
    override fun toString(): String =
        "zzbj(IconCompatParcelizer=$qrCode, RemoteActionCompatParcelizer=$scanType)"
}
