package o

import com.google.gson.annotations.SerializedName

/**
 * The body of the sign-in PIN calls VerifyUser and ResendPinCode (IdentityApi): the user's e-mail or
 * phone and the activation method, under the names app.VerifyAccount gives them, and for VerifyUser
 * the PIN under the name that o.ContactChangeRequest gives a PIN.
 */
class VerifyUserRequest(
    @SerializedName("username")
    val username: String,
    @SerializedName("method")
    val method: Int,
    @SerializedName("pinCode")
    val pinCode: Int? = null
)
