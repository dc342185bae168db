/*
 * Stores login token data in shared preferences under one key, parsed with Gson on load, and
 * caches the parsed copy on the TokenStore instance. Readers load from preferences only while that
 * cache is empty. Writers store the data and then clear the cache, so the next read parses the
 * fresh value. refreshToken requests a new token from the api with a refresh_token grant.
 */
package app

import android.content.Context

import com.google.gson.Gson
import o.ApiResponse
import o.Asserts
import o.DataBufferUtils
import o.TokenData
import o.TokenRequest
import o.TokenStore

class TokenRepository(private val api: DataBufferUtils) {
    companion object {
        /**
         * True only when the loaded token's accountType equals Asserts.Employee; a missing store
         * or token gives null, which compares false.
         */
        fun isEmployee() = TokenStore.get()?.run {
            if (this.cachedToken == null) {
                PreferencesProvider.preferences()
                this.cachedToken = loadTokenData()
            }
            this.cachedToken?.accountType
        } == Asserts.Employee

        /**
         * Uses the same lazy load as isEmployee but returns the whole TokenData, or null when the
         * store or token is missing.
         */
        fun cachedTokenData(): TokenData? {
            var tokenData: TokenData? = null
            TokenStore.get()?.run {
                if (this.cachedToken == null) {
                    PreferencesProvider.preferences()
                    this.cachedToken = loadTokenData()
                }
                tokenData = this.cachedToken
            }
            return tokenData
        }

        /**
         * A null argument is ignored, leaving the stored data and the cache unchanged.
         */
        fun saveTokenData(tokenData: TokenData?) {
            if (tokenData != null) {
                // Falls back to the app's default preferences file
                (PreferencesProvider.sharedPreferences
                    ?: PreferencesProvider.context().run { getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE) })!!
                    .put("login-token-data", tokenData)
                TokenStore.get()?.cachedToken = null
            }
        }

        /**
         * Reads the same key that saveTokenData writes, so the two must stay in step.
         */
        fun loadTokenData() =
            Gson().fromJson((PreferencesProvider.sharedPreferences
                ?: PreferencesProvider.context().run { getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE) })!!
                .getString(
                    "login-token-data",
                    ""
                ) as? String, TokenData::class.java)

        suspend fun saveDeviceToken(token: String?) {
            (PreferencesProvider.sharedPreferences
                ?: PreferencesProvider.context().run { getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE) })?.apply {
                put("DEVICE_TOKEN", token)
            }
        }
    }

    /**
     * Only code 0 counts as success; any other code returns the response without touching the
     * stored token.
     */
    suspend fun refreshToken(refreshToken: String): ApiResponse<TokenData> {
        return api.getToken(
            TokenRequest(grantType = "refresh_token", refreshToken = refreshToken)
        ).also {
            // On success store the new token and drop the session's cached copy
            if (it.code == 0) {
                saveTokenData(it.data)
                TokenStore.get()?.cachedToken = null
            }
        }
    }
}
