/*
 * Holds the request body for changing the stored mobile number or email, serialized by Gson under
 * the annotated names and also Java-Serializable.
 */
package o

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContactChangeRequest(
    @SerializedName("pinCode") @JvmField var pinCode: Int,
    @SerializedName("newMobile") @JvmField var newMobile: String? = null,
    @SerializedName("newEmail") @JvmField var newEmail: String? = null,
    @SerializedName("changingMobileOrEmail") @JvmField var changingMobileOrEmail: Int,
    @Transient @JvmField val retryCount: Int?
) : Serializable {
    override fun toString(): String =
        "ApiExceptionUtil(IconCompatParcelizer=$pinCode, read=$newMobile, write=$newEmail, " +
                "MediaBrowserCompat\$CustomActionResultReceiver=$changingMobileOrEmail, " +
                "RemoteActionCompatParcelizer=$retryCount)"
}
