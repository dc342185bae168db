package o

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/** Starts the app's dependency injection (Koin) with the application's context and the app's modules. */
object AppInitializer {
    /** Every Koin module the app starts with, in one place. */
    @JvmStatic
    val modules: List<Module>
        get() = listOf(ApiModule.module, appModule, NavigationModule.navigationModule)

    @JvmStatic
    fun init(app: App) {
        startKoin {
            androidContext(app)
            modules(modules)
        }
    }
}
