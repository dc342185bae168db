package o

/** The back route (IoUtilsFactory passes it as IOUtils' navigator; implemented by HttpUtils over the app's Navigator). */
interface HexDumpUtils {
    fun navigateBack()
}
