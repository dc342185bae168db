/*
 * A single callback, onScanRequested, taking no arguments and returning nothing.
 */
package o

interface QrScanListener {
    fun onScanRequested()
}
