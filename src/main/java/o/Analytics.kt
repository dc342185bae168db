package o

/** The navigation log: each route writes one line to the app's log. */
object Analytics {
    @JvmStatic
    fun log(message: String) {
        AppLogger.logInfo(message)
    }
}
