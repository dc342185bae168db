package common

import android.content.Intent
import com.dalvifen.festivalcommunity.features.splash.ui.SplashScreen
import o.TokenStore

/**
 * The signed-in user for this run of the app (name, e-mail, id, photo), which the drawer header and
 * the screens show; UserStorage keeps it in preferences between runs. The main screen and the profile
 * screen fill it in from the profile they read. Setting the user to null signs out in memory: the
 * cached token is dropped too and the stored user removed.
 */
class UserSession private constructor() {
    val preferences: UserStorage get() = UserStorage

    var user: User? = null
        set(value) {
            field = value
            if (value == null) {
                TokenStore.cachedToken = null
                UserStorage.saveUser(null)
            }
        }

    /**
     * Signs out: forgets the user and the stored token, and starts the splash as the only activity of
     * a new task, which without a stored sign-in goes to login (as the drawer's log out does).
     */
    fun logout() {
        user = null
        app.PreferencesProvider.preferences().edit().remove("login-token-data").apply()
        val context = app.PreferencesProvider.context()
        context.startActivity(Intent(context, SplashScreen::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    class User(
        var name: String? = null,
        var email: String? = null,
        var id: Int? = null,
        var avatarUrl: String? = null
    )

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

        /** The session's user, loaded from preferences on first use. */
        @JvmStatic
        fun currentUser(): User? {
            if (instance.user == null) instance.user = UserStorage.loadUser()
            return instance.user
        }
    }
}
