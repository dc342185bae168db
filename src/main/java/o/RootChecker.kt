/*
 * Reports whether the device looks rooted, returning true at the first check that fires. A
 * test-keys build tag, a fixed list of su paths and a which lookup run first; only when the path
 * list and lookup both miss does it build a RootDetector for deeper checks, ending by trying to
 * start su. Several checks launch processes, so a call can block.
 */
package o

import android.content.Context
import android.os.Build
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.ArrayList

/**
 * Simple check to know whether the device has been rooted, e.g. by an `su` binary inside a path.
 */
object RootChecker {
    /**
     * Any output line from which su counts as a hit; any Throwable, such as which being absent,
     * gives false, and the process is destroyed either way.
     */
    private fun hasSuInPath(): Boolean {
        var reader: BufferedReader? = null
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            reader = BufferedReader(InputStreamReader(process.inputStream))
            reader.readLine() != null
        } catch (t: Throwable) {
            false
        } finally {
            process?.destroy()
        }
    }

    /**
     * Only tests whether the command can be started: the process is destroyed at once and its
     * output and exit status are ignored.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun canExecute(command: String): Boolean {
        var isAvailable: Boolean
        try {
            Runtime.getRuntime().exec(command).destroy()
            isAvailable = true
        } catch (e: Exception) {
            isAvailable = false
        }
        return isAvailable
    }

    @Suppress("MagicNumber", "ComplexCondition")
    fun isRooted(context: Context): Boolean {
        // Build.TAGS may be null, hence the null test before contains.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) return true
        val paths = arrayOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
        )

        // Only existence is tested, not whether the file can be run.
        val rootBinaryInPATHExists = paths.any { path ->
            File(path).exists()
        }
        // A hit from either the path list or which falls through to return true below.
        if (!rootBinaryInPATHExists && !hasSuInPath()) {
            var result = false
            val checker = RootDetector(context)
            // Each later step is guarded by result ||, so once one check returns true the
            // remaining ones are skipped.
            result =
                result || checker.scanPaths(ArrayList(listOf(*RootConstants.suPaths)))
            if (!result) {
                val extended = ArrayList<String>()
                extended.addAll(listOf(*RootConstants.extendedPaths))
                result = result || checker.scanPaths(extended)
            }
            result = result || RootDetector.findBinary("su")
            result = result || RootDetector.read()
            result = result || RootDetector.write()
            result = result || Build.TAGS != null && Build.TAGS.contains("test-keys")
            result = result || RootDetector.checkRootApps()
            result = result || checker.checkEnvironment()
            result = result || RootDetector.checkSystem()

            // Last resort: true if a process named su can be launched at all.
            result = result || canExecute("su")
            return result
        }
        return true
    }
}
