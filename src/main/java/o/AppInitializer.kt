package o

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/** Starts the app's dependency injection (Koin) with the application's context. */
object AppInitializer {
    @JvmStatic
    fun init(app: App) {
        startKoin {
            androidContext(app)
            modules(ApiModule.module)
        }
    }
}
