/*
 * Internal factory that returns a fresh Version with default fields on each call.
 */
package o

internal object VersionFactory {
    fun create(): Version {
        return Version()
    }
}
