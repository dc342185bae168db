package common

/**
 * The signed-in user for this run of the app (id, name, e-mail, photo), which the drawer header and
 * the screens show; UserStorage keeps it in preferences between runs. The profile screen fills it in
 * from the profile it reads.
 */
class UserSession {
    var user: User? = null

    /** Signs out: forgets the user and the stored token, so the next start asks for login again. */
    fun logout() {
        user = null
        UserStorage.saveUser(null)
        app.PreferencesProvider.preferences().edit().remove("login-token-data").apply()
        o.TokenStore.cachedToken = null
    }

    class User(
        var id: Int? = null,
        var name: String? = null,
        var email: String? = null,
        var avatarUrl: String? = null
    )

    companion object {
        private val instance = UserSession()

        @JvmStatic
        fun getInstance(): UserSession = instance

        /** The session's user, loaded from preferences on first use. */
        @JvmStatic
        fun currentUser(): User? {
            if (instance.user == null) instance.user = UserStorage.loadUser()
            return instance.user
        }
    }
}
