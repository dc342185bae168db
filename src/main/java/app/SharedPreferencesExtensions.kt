package app

import android.content.SharedPreferences
import com.google.gson.Gson

/** Stores a string as it is and any other value as its JSON, which loadTokenData reads back. */
fun SharedPreferences.put(key: String, value: Any?) {
    edit().putString(key, if (value == null || value is String) value as String? else Gson().toJson(value)).apply()
}
