/*
 * Fixes the image and optionalSettings members of BaseSettings to a RequestExecutor and a
 * SettingsApi, and nests a filename filter for prefixed APK files.
 */
package o

import java.io.File
import java.io.FilenameFilter

interface SettingsProvider : BaseSettings {

    override val image: RequestExecutor

    override val optionalSettings: SettingsApi

    // Accepts file names of the form "<prefix>-*.apk".
    class ApkFilter(private val apkPrefix: String) : FilenameFilter {
        override fun accept(dir: File, name: String): Boolean {
            // The match is case-sensitive and ignores dir, and a bare "<prefix>-.apk" also passes.
            return name.startsWith("$apkPrefix-") && name.endsWith(".apk")
        }
    }
}
