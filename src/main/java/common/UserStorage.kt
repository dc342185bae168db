package common

import app.PreferencesProvider
import app.put
import com.google.gson.Gson

/** Keeps the session's user (UserSession.User) in preferences, as JSON under "session-user". */
object UserStorage {
    private const val KEY = "session-user"

    /** The stored user, or a new empty one when none is stored yet. */
    @JvmStatic
    fun loadUser(): UserSession.User =
        PreferencesProvider.preferences().getString(KEY, null)?.let { Gson().fromJson(it, UserSession.User::class.java) }
            ?: UserSession.User()

    @JvmStatic
    fun saveUser(user: UserSession.User?) {
        PreferencesProvider.preferences().put(KEY, user)
    }
}
