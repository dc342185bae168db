package o

import android.content.Context
import android.content.pm.PackageManager
import java.io.File

/** The deeper root checks of RootChecker: su binaries, root managers, writable system folders. */
class RootDetector(private val context: Context) {

    /** True when one of the folders holds an su binary or a root manager's files. */
    fun scanPaths(paths: ArrayList<String>): Boolean = paths.any { File(it, "su").exists() || (it.contains("magisk") && File(it).exists()) }

    /** True when a root manager app is installed. */
    fun checkEnvironment(): Boolean = RootConstants.rootApps.any {
        try {
            context.packageManager.getPackageInfo(it, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    companion object {
        /** True when the binary stands in one of the device's binary folders. */
        @JvmStatic
        fun findBinary(name: String): Boolean = RootConstants.suPaths.any { File(it, name).exists() }

        /** True when the system properties say the build is debuggable or insecure. */
        @JvmStatic
        fun read(): Boolean {
            val debuggable = property("ro.debuggable")
            val secure = property("ro.secure")
            return debuggable == "1" || secure == "0"
        }

        /** True when a system folder is mounted read-write. */
        @JvmStatic
        fun write(): Boolean {
            val mounts = File("/proc/mounts")
            if (!mounts.canRead()) return false
            return mounts.readLines().any { line ->
                val parts = line.split(" ")
                parts.size > 3 && parts[1] in RootConstants.readOnlyPaths && parts[3].split(",").contains("rw") && parts[2] != "tmpfs"
            }
        }

        /** True when a root manager's APK is installed as a system app. */
        @JvmStatic
        fun checkRootApps(): Boolean =
            listOf("/system/app/Superuser.apk", "/system/app/SuperSU.apk", "/system/app/Kinguser.apk").any { File(it).exists() }

        /** True when SELinux is present but not enforcing. */
        @JvmStatic
        fun checkSystem(): Boolean {
            val enforce = File("/sys/fs/selinux/enforce")
            return enforce.canRead() && enforce.readText().trim() == "0"
        }

        private fun property(name: String): String? = try {
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, name) as String?
        } catch (e: Exception) {
            null
        }
    }
}
