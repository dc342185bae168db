package o

import android.content.Context
import app.PreferencesProvider

/** The application's context, for code that runs outside any screen. */
class AppContext {
    companion object {
        @JvmStatic
        fun get(): Context? = PreferencesProvider.context()
    }
}
