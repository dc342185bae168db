/*
 * Tells whether the active network is connected; false when the connectivity service or active
 * network is missing.
 */
package o

import android.content.Context
import android.net.ConnectivityManager

object NetworkState {
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
