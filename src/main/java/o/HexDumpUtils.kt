package o

/** The back route (implemented by HttpUtils over the app's Navigator). */
interface HexDumpUtils {
    fun navigateBack()
}
