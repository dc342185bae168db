package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Tells its listener whether the device is online whenever connectivity changes. */
class ConnectivityReceiver : BroadcastReceiver() {
    interface Listener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener?.onNetworkConnectionChanged(NetworkState.isConnected(context))
    }

    companion object {
        private var listener: Listener? = null

        @JvmStatic
        fun setListener(listener: Listener) {
            this.listener = listener
        }
    }
}
