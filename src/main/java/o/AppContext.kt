package o

import android.content.Context
import app.PreferencesProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * What every view model gets from Koin: the dispatchers its requests run on (the main one for
 * state, io for the calls). Its companion gives the application's context.
 */
class AppContext(val main: CoroutineDispatcher = Dispatchers.Main, val io: CoroutineDispatcher = Dispatchers.IO) {
    companion object {
        @JvmStatic
        fun get(): Context? = PreferencesProvider.context()
    }
}
