/*
 * Hands out the app's preferences and context from Koin. It uses the assigned sharedPreferences
 * when one is set, and otherwise opens the preferences file named after the package.
 */
package app

import android.content.Context
import android.content.SharedPreferences
import kotlin.jvm.JvmName
import org.koin.core.KoinComponent
import org.koin.core.get

object PreferencesProvider: KoinComponent {
    var sharedPreferences: SharedPreferences? = null
    private val lazyContext: Lazy<Context> = lazy(LazyThreadSafetyMode.NONE) {
        get<Context>()
    }

    @JvmName("IconCompatParcelizer")
    fun preferences(): SharedPreferences {
        // The fallback is not stored back into sharedPreferences, so each call made while it is
        // unset asks the context again.
        var preferences = sharedPreferences
        if (preferences == null) {
            // Fall back to the app's default preferences file
            val context :Context= lazyContext.value
            preferences = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
        }

        return preferences!!
    }

    @JvmName("RemoteActionCompatParcelizer")
    fun context() : Context{
        return lazyContext.value
    }

  }
