package o

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's token as the server issues it; saved as JSON under "login-token-data".
 * createdAt is in milliseconds, expiresIn in seconds.
 */
class TokenData(
    @SerializedName("accessToken")
    val accessToken: String? = null,
    @SerializedName("tokenType")
    val tokenType: String? = null,
    @SerializedName("refreshToken")
    val refreshToken: String? = null,
    @SerializedName("expiresIn")
    val expiresIn: Long = 0,
    @SerializedName("createdAt")
    val createdAt: Long = 0,
    @SerializedName("accountType")
    val accountType: Asserts? = null
)
