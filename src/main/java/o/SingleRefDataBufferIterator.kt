/*
 * Forwards each received broadcast's connectivity state from NetworkState to the single listener
 * stored in the companion object. Calling read replaces that listener, and broadcasts are ignored
 * while none is set.
 */
package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SingleRefDataBufferIterator : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val isConnected = NetworkState.isConnected(context)
        listener?.onNetworkConnectionChanged(isConnected)
    }

    companion object {
        private var listener: ConnectivityListener? = null

        fun read(connectivityListener: ConnectivityListener) {
            listener = connectivityListener
        }
    }

    interface ConnectivityListener {
        fun onNetworkConnectionChanged(isConnected: Boolean?)
    }
}
