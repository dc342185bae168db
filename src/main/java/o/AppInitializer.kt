package o

import com.dalvifen.festivalcommunity.R
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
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
        // No google-services.json is part of the tree: the default Firebase app gets the options its
        // plugin would write as resources (res/values/home.xml), plain values of a local project.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
                .setApplicationId(app.getString(R.string.google_app_id))
                .setApiKey(app.getString(R.string.google_api_key))
                .setProjectId(app.getString(R.string.project_id))
                .setGcmSenderId(app.getString(R.string.gcm_defaultSenderId))
                .build())
        }
        startKoin {
            androidContext(app)
            modules(modules)
        }
    }
}
