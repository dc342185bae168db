package o

import com.google.gson.annotations.SerializedName

/**
 * The data of the sign-in PIN calls (IdentityApi SendPinCodeEmailAndPhone, ResendPinCode, VerifyUser):
 * the seconds until another PIN may be asked for (the counter that o.VerifyUserResponse carries to the
 * activation screen), and once VerifyUser has checked the PIN, the tokens to save (TokenRepository).
 */
class AuthenticationResponse(
    @SerializedName("counter")
    val counter: String? = null,
    @SerializedName("token")
    val token: TokenData? = null
)
