package o

/** The splash screen's way out: opens the screen that the start decided on. */
interface Navigator2 {
    fun open(target: Class<*>, token: String, payload: CollectionUtils?)

    fun openWithPlatform(target: Class<*>, platform: PlatformType, message: String?)
}
