/*
 * Writes one string into the given preferences, saved asynchronously through apply.
 */
package app

import android.content.SharedPreferences

object PreferenceUtils {
    @JvmStatic
    fun putString(preferences: SharedPreferences, key: String?, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}
