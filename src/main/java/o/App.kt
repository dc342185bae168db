package o

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import org.koin.android.ext.android.get

open class App : Application() {
    var connectivityReceiver: BroadcastReceiver? = null
    var alertReceiver: BroadcastReceiver? = null
    val dependencies = lazy(LazyThreadSafetyMode.NONE) {
        get<AppDependencies>()
    }

    var localFallback: LocalFallback? = null
    var appState = AppState()


    /**
     * The stored language is applied to base before super sees it, so resources of this context
     * use that language.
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
        // Read once so both calls below apply the same language.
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
        // Set first, so getInstance returns this app while the receivers are registered and
        // AppInitializer.init runs.
        instance = this


        connectivityReceiver = ConnectivityReceiver()
        registerReceiver(
            connectivityReceiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
        // This receiver is registered through setContentId.read(this), not on the context, so
        // onTerminate removes it there.
        alertReceiver = AlertReceiver()
        val filter = IntentFilter("action_alert")
        setContentId.read(this).RemoteActionCompatParcelizer(
            alertReceiver!!, filter
        )

        AppInitializer.init(this)
    }

    override fun onTerminate() {
        unregisterReceiver(connectivityReceiver)
        val lbMgr = setContentId.read(this)
        // Throws if onCreate never assigned alertReceiver.
        val alertReceiver = this.alertReceiver!!
        // Remove every record of the alert receiver from the local broadcast registry
        synchronized(lbMgr.`MediaBrowserCompat$CustomActionResultReceiver`) {
            val filters = lbMgr.`MediaBrowserCompat$CustomActionResultReceiver`.remove(alertReceiver)
            if (filters != null) {
                for (i in filters.indices.reversed()) {

                    val filter = filters[i]
                    filter.IconCompatParcelizer = true
                    var j = 0
                    while (j < filter.write.countActions()) {
                        val action = filter.write.getAction(j)
                        val receivers = lbMgr.write[action];
                        if (receivers != null) {
                            // Walks backwards so removeAt(k) does not shift entries not yet
                            // visited.
                            for (k in receivers.indices.reversed()) {
                                val receiver = receivers[k]
                                if (receiver.RemoteActionCompatParcelizer == alertReceiver) {
                                    receiver.IconCompatParcelizer = true
                                    receivers.removeAt(k)
                                }
                            }
                            // An action left with no receivers is dropped instead of keeping an
                            // empty list.
                            if (receivers.size <= 0) {
                                lbMgr.write.remove(action)
                            }
                        }
                        j++
                    }
                }
            }
        }
        super.onTerminate()
    }
    companion object {
        private var instance: App? = null
        @Volatile
        var ready: Boolean = true

        /**
         * Runs once, when the App class is first initialized, before any instance exists.
         */
        init {
            getLastCustomNonConfigurationInstance.`MediaBrowserCompat$CustomActionResultReceiver`(true)
        }

        @Synchronized
        fun getInstance(): App? {
            return instance
        }

        /**
         * JvmStatic lets Java callers use App.setConnectivityListener without going through
         * Companion.
         */
        @JvmStatic
        fun setConnectivityListener(listener: ConnectivityReceiver.Listener) {
            ConnectivityReceiver.setListener(listener)
        }

        @JvmStatic
        fun setAlertListener(listener: AlertReceiver.Listener) {
            AlertReceiver.setListener(listener)
        }

        @Volatile
        var flag: Boolean = false
    }
}
