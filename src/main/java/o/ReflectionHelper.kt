package o

/**
 * The class table of the runtime-protection hooks in the app's activities: every entry names the
 * protection SDK's runtime class. That runtime is not served by any registry; its stand-in is
 * stubs.ProtectionRuntime, which takes the hooks' calls and reports nowhere.
 */
object ReflectionHelper {
    private const val RUNTIME = "stubs.ProtectionRuntime"

    @JvmStatic
    fun loadClass(key: Char, count: Int, offset: Int): Any = Class.forName(RUNTIME)
}
