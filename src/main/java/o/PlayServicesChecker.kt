/*
 * Reports whether Google Play services are usable, returning false when no application context is
 * available.
 */
package o

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object PlayServicesChecker {
    @JvmStatic
    fun isAvailable(): Boolean {
        return App.getInstance()?.applicationContext?.let { context ->
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } ?: false
    }
}
