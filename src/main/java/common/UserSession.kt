package common

import o.TokenStore

/**
 * The signed-in user as the main screen shows it (name and e-mail). Setting the user to null signs
 * out in memory: the cached token is dropped too and the stored user removed.
 */
class UserSession private constructor() {
    data class User(val name: String?, val email: String?)

    val preferences: UserStorage get() = UserStorage

    var user: User? = null
        set(value) {
            field = value
            if (value == null) {
                TokenStore.cachedToken = null
                UserStorage.saveUser(null)
            }
        }

    companion object {
        private val instance = UserSession()

        /** Whether an expired session may send the user back to sign-in; set again on each main screen start. */
        @Volatile
        var canNavigateToLogin = true
            private set

        @JvmStatic
        fun getInstance(): UserSession = instance

        @JvmStatic
        fun resetCanNavigateToLogin() {
            canNavigateToLogin = true
        }
    }
}
