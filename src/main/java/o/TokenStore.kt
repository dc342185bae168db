package o

/**
 * Holds the signed-in user's token once read from preferences, and whether the last refresh of
 * it was refused (serverError: the refresh failed with a server error rather than a refusal).
 */
object TokenStore {
    @Volatile
    var cachedToken: TokenData? = null

    @Volatile
    var authFailed: Boolean = false
        private set

    @Volatile
    var serverError: Boolean = false

    @JvmStatic
    fun get(): TokenStore = this

    @JvmStatic
    fun setAuthFailed(serverError: Boolean) {
        this.serverError = serverError
        authFailed = true
    }
}
