/*
 * Applies the language stored by LocaleHelper to the base context and applies it again after every
 * configuration change. On creation it records itself as the process-wide instance. It then
 * registers a system receiver for connectivity-change broadcasts and a local-broadcast receiver
 * for the "action_alert" action, and only after that runs AppInitializer. onTerminate unregisters
 * both receivers, so it depends on onCreate having created them. The companion object passes
 * listener objects on to those receiver classes.
 */
package o

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.LocaleHelper
import o.SingleRefDataBufferIterator as ConnectivityReceiver
import org.koin.android.ext.android.get

open class App : Application() {
    var connectivityReceiver: BroadcastReceiver? = null
    var alertReceiver: BroadcastReceiver? = null
    /**
     * AppContext is resolved from Koin only on the first read of value; NONE mode takes no lock,
     * so concurrent first reads may each run the resolver.
     */
    val dependencies = lazy(kotlin.LazyThreadSafetyMode.NONE) {
        get<AppContext>()
    }

    var localFallback: LocalFallback? = null
    var appState = AppState()


    /**
     * The locale is applied before super receives the context, so resources loaded through this
     * application use the stored language.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(
            LocaleHelper.setLocale(
                base,
                LocaleHelper.getLanguage(base)
            )
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val language = LocaleHelper.getLanguage(this)
        LocaleHelper.updateLocale(
            this,
            language
        )
        // Re-apply the stored language after the configuration change
        LocaleHelper.setLocale(
            this,
            language
        )
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    override fun onCreate() {
        super.onCreate()
        // This is set before the receivers and AppInitializer run, so getInstance already returns
        // this object during initialisation.
        instance = this


        connectivityReceiver = ConnectivityReceiver()
        registerReceiver(
            connectivityReceiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
        // This receiver is registered with the local broadcast manager, not on the context, so
        // onTerminate removes it there.
        alertReceiver = AlertReceiver()
        val filter = IntentFilter("action_alert")
        LocalBroadcastManager.getInstance(this).registerReceiver(
            alertReceiver!!, filter
        )

        AppInitializer.init(this)
    }

    override fun onTerminate() {
        unregisterReceiver(connectivityReceiver)
        // The !! throws if onCreate never assigned the receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.alertReceiver!!)
        super.onTerminate()
    }
    companion object {
        /**
         * Stays null until onCreate has run, which is the case in which getInstance returns null.
         */
        private var instance: App? = null
        @Volatile
        var ready: Boolean = true

        /**
         * Runs once, when the companion is first loaded, and lets vector drawables be loaded from
         * resources.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        @Synchronized
        fun getInstance(): App? {
            return instance
        }

        @JvmStatic
        fun setConnectivityListener(listener: ConnectivityReceiver.ConnectivityListener) {
            // Passes the listener to ConnectivityReceiver.read.
            ConnectivityReceiver.read(listener)
        }

        @JvmStatic
        fun setAlertListener(listener: AlertReceiver.Listener) {
            AlertReceiver.setListener(listener)
        }

        @Volatile
        var flag: Boolean = false
    }
}
