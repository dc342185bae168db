package app

import android.content.Context

import com.google.gson.Gson

class TokenRepository(private val api: ApiService) {
    companion object {
        /**
         * Loads token data into the current session on first use; false when no session exists.
         */
        fun isEmployee() = Session.store.current()?.run {
            if (this.tokenData == null) {
                loader.load()
                this.tokenData = loadTokenData()
            }
            this.tokenData?.accountType
        } == AccountType.Employee

        fun cachedTokenData(): TokenData? {
            var tokenData: TokenData? = null
            Session.store.current()?.run {
                if (this.tokenData == null) {
                    loader.load()
                    this.tokenData = loadTokenData()
                }
                tokenData = this.tokenData
            }
            return tokenData
        }

        fun saveTokenData(tokenData: TokenData?) {
            // A null token leaves both the stored data and the session copy untouched.
            if (tokenData != null) {
                // Falls back to the app's default preferences file
                (AppPrefs.sharedPreferences
                    ?: AppPrefs.appContext().run { getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE) })!!
                    .put("login-token-data", tokenData)
                // Clearing the session copy makes the next read reload from preferences.
                Session.store.current()?.tokenData = null
            }
        }

        /**
         * A missing key reads as an empty string, which Gson turns into null.
         */
        fun loadTokenData() =
            Gson().fromJson((AppPrefs.sharedPreferences
                ?: AppPrefs.appContext().run { getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE) })!!
                .getString(
                    "login-token-data",
                    ""
                ) as? String, TokenData::class.java)

        suspend fun saveDeviceToken(token: String?) {
            (AppPrefs.sharedPreferences
                ?: AppPrefs.appContext().run { getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE) })?.apply {
                put("DEVICE_TOKEN", token)
            }
        }
    }

    suspend fun refreshToken(refreshToken: String): ApiResponse<TokenData> {
        return api.refreshToken(
            TokenRequest(grantType = "refresh_token", refreshToken = refreshToken)
        ).also {
            // On success store the new token and drop the session's cached copy
            if (it.code == 0) {
                saveTokenData(it.data)
                Session.store.current()?.tokenData = null
            }
        }
    }
}
