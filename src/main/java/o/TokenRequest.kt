package o

import com.google.gson.annotations.SerializedName

/**
 * Body of a token call: a required grant type and an optional refresh token.
 */
class TokenRequest(
    @SerializedName("grantType")
    val grantType: String,
    @SerializedName("refreshToken")
    val refreshToken: String? = null
)
