/*
 * Writes debug, info and error messages to Android's log under one shared tag. logError adds a
 * given throwable's stack trace.
 */
package o

import android.util.Log

object AppLogger {
    private const val TAG = "FestivalCommunity"

    @JvmStatic
    fun logDebug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun logInfo(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun logError(message: String, error: Throwable? = null) {
        Log.e(TAG, message, error)
    }
}
