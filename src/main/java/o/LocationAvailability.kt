/*
 * Sealed base that forwards each delay and runnable to the instance returned by
 * zzbc.zzd.IconCompatParcelizer().
 */
package o

sealed class LocationAvailability : removeLocationUpdates(), getInt {
    override fun RemoteActionCompatParcelizer(delay: Long, task: Runnable): nextByte =
        zzbc.zzd.IconCompatParcelizer().RemoteActionCompatParcelizer(delay, task)
}
