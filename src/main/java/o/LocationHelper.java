/*
 * Wraps a LocationManager to read the last known fix for a named provider. It returns null when
 * the provider is disabled or either call throws, for example a SecurityException without location
 * permission. It also exposes the Context, a mutable Cache, and a static INSTANCE field that
 * starts null.
 */
package o;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class LocationHelper {
    public static LocationHelper INSTANCE = null;
    private final LocationManager locationManager;
    public final Cache cache = new Cache();
    public final Context context;

    public LocationHelper(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    public final Location getLastKnownLocation(String str) {
        try {
            if (this.locationManager.isProviderEnabled(str)) {
                return this.locationManager.getLastKnownLocation(str);
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    public static final class Cache {
        public boolean hasValue;
        public long timestamp;

        Cache() {
        }
    }
}
