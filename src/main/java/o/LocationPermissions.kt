package o

import android.Manifest

/** The permissions a location lookup (LocationUtils) asks for. */
object LocationPermissions {
    @JvmStatic
    fun permission(): Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}
