package common

import android.content.SharedPreferences
import app.PreferencesProvider
import com.google.gson.Gson

/**
 * Keeps the signed-in user (UserSession.User: name, e-mail, id, photo) in the app's preferences, as
 * JSON under "user-data", so the drawer header can show it before the profile is read again.
 */
object UserStorage {
    private const val KEY = "user-data"
    private var preferences: SharedPreferences? = null

    /** Takes the preferences file again (it may have been replaced, e.g. after sign-in). */
    fun reload() {
        preferences = PreferencesProvider.preferences()
    }

    private fun prefs(): SharedPreferences = preferences ?: PreferencesProvider.preferences().also { preferences = it }

    @JvmStatic
    fun loadUser(): UserSession.User? =
        prefs().getString(KEY, null)?.let { Gson().fromJson(it, UserSession.User::class.java) }

    @JvmStatic
    fun saveUser(user: UserSession.User?) {
        prefs().edit().apply {
            if (user == null) remove(KEY) else putString(KEY, Gson().toJson(user))
        }.apply()
    }
}
