/*
 * Each received broadcast is passed to the single listener held in the companion. While none is
 * set, broadcasts are dropped.
 */
package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Hands the app's local "action_alert" broadcasts to its listener. */
class AlertReceiver : BroadcastReceiver() {
    interface Listener {
        fun onAlert(intent: Intent)
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener?.onAlert(intent)
    }

    companion object {
        /**
         * Shared by every receiver instance. A later setListener replaces the earlier listener.
         */
        private var listener: Listener? = null

        @JvmStatic
        fun setListener(listener: Listener) {
            this.listener = listener
        }
    }
}
