/*
 * Holds the activation request body that Gson writes under the listed keys. When no values are
 * passed, customerId is 1 and activationMethod is the apiCode of
 * ActivationMethod.API_EMAIL_ACTIVATION_METHOD.
 */
package app

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import o.ActivationMethod

data class ActivationRequest (
    @SerializedName("mobileNumber")
    var mobileNumber: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("customerId")
    var customerId: Int = 1,
    @SerializedName("activationMethod")
    var activationMethod: Int = ActivationMethod.API_EMAIL_ACTIVATION_METHOD.apiCode
) : Serializable {
    /**
     * The labels in this string are its own and do not match the property names or the serialized
     * keys.
     */
    override fun toString(): String {
        return "getLocalStartServiceAction(read=$mobileNumber, IconCompatParcelizer=$email, RemoteActionCompatParcelizer=$customerId, write=$activationMethod)"
    }
}
