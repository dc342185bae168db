/*
 * Supplies OkHttp with replacement requests after a call is rejected, loading the stored token on
 * first use. Under a mutex, it checks whether the cached token has expired. It refreshes through
 * the repository when the token has expired or when the rejected request already carried the
 * current token. Otherwise it resends the request with the current token. Returning null tells
 * OkHttp to give up, and TokenStore records the auth failure.
 */
package com.melmevik.basemodel.project_base.common_models

import java.net.HttpURLConnection
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.PreferencesProvider
import app.TokenRepository
import o.ApiResponse
import o.AppLogger.logDebug
import o.TokenData
import o.TokenStore
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.context.KoinContextHandler
import org.koin.core.inject

class TokenAuthenticator : Authenticator, KoinComponent {

    private val baseRepo: TokenRepository by inject()
    /**
     * Serialises concurrent authentications. A caller waiting here after another refresh finds its
     * old header differs from the new token, so its request is resent instead of triggering a
     * second refresh.
     */
    private val mutex = Mutex()


    override fun authenticate(route: Route?, response: Response): Request? {
        // authenticate is a blocking callback, so the suspend refresh runs inside runBlocking on
        // the calling thread.
        return runBlocking {
            mutex.withLock {
                // The stored token is loaded on first access
                val token = TokenStore.get()?.let { store ->
                    if (store.cachedToken == null) {
                        PreferencesProvider.preferences()
                        store.cachedToken = TokenRepository.loadTokenData()
                    }
                    store.cachedToken
                }
                val isTokenValid = token?.let {
                    // createdAt is in milliseconds and expiresIn is multiplied by 1000. For
                    // example, createdAt 1_000_000 with expiresIn 3600 stays valid until
                    // 4_600_000.
                    Calendar.getInstance().timeInMillis < it.createdAt + it.expiresIn * 1000
                } ?: false
                logDebug("isTokenValid $isTokenValid")
                // A valid token that the rejected request already carried is refreshed as well;
                // otherwise the request is resent with the current token.
                if (!isTokenValid ||
                    response.request.header("Authorization") == "${token?.tokenType} ${token?.accessToken}"
                ) {
                    val result = getToken(response)
                    logDebug("refreshResult $result")
                    handleRefreshResponse(result, response)
                } else {
                    resendRequestWithUpdatedToken(response.request)
                }
            }
        }
    }

    /**
     * Any exception from the refresh becomes null. A missing store or refresh token is sent as an
     * empty string.
     */
    private suspend fun getToken(response: Response): ApiResponse<TokenData>? =
        try {
            baseRepo.refreshToken(
                TokenStore.get()?.let { store ->
                    if (store.cachedToken == null) {
                        PreferencesProvider.preferences()
                        store.cachedToken = TokenRepository.loadTokenData()
                    }
                    store.cachedToken?.refreshToken
                } ?: ""
            )
        } catch (error: Exception) {
            null
        }

    private fun handleRefreshResponse(result: ApiResponse<TokenData>?, response: Response): Request? {
        if (result == null)
            // Refresh threw, so the choice rests on the original rejected response's status. 401
            // and 500 set the failure flag differently, and other codes just give up.
            return when (response.code) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> handleRefreshTokenUnauthorizedError(response)
                HttpURLConnection.HTTP_INTERNAL_ERROR -> handleRefreshTokenInternalServerError(response)
                else -> null
            }

        // The inner expression is 0 only when result.code is 0. So code 0 resends the request, and
        // any other code gives up.
        return if ((if (result.code != 0) 2 else 0) == 0) {
            logUrlWithMessage(response, "resending request with refreshed token")
            resendRequestWithUpdatedToken(response.request)
        } else {
            logUrlWithMessage(response, "failure invalid grant")
            TokenStore.setAuthFailed(false)
            null
        }

    }

    private fun handleRefreshTokenUnauthorizedError(response: Response): Request? {
        logUrlWithMessage(response, "failure invalid grant")
        TokenStore.setAuthFailed(false)
        return null
    }

    private fun handleRefreshTokenInternalServerError(response: Response): Request? {
        logUrlWithMessage(response, "refresh 500 Internal server error")
        TokenStore.setAuthFailed(true)
        return null
    }

    private fun resendRequestWithUpdatedToken(request: Request): Request {
        val token = TokenStore.get()?.let { store ->
            if (store.cachedToken == null) {
                PreferencesProvider.preferences()
                store.cachedToken = TokenRepository.loadTokenData()
            }
            store.cachedToken
        }
        // The Authorization header is replaced, not appended. Accept-Language is kept from the old
        // request or defaults to "en".
        return request.newBuilder()
            .header("Authorization", "${token?.tokenType} ${token?.accessToken}")
            .header(
                "Accept-Language", request.headers["Accept-Language"] ?: "en"
            )
            .build()
    }

    private fun logUrlWithMessage(response: Response, message: String) {
        with(response.request.url.toString()) {
            logDebug("http://$this: $message")
        }
    }

    /**
     * inject() resolves baseRepo from the global Koin context returned here.
     */
    override fun getKoin(): Koin = KoinContextHandler.get()

}
