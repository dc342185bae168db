package o

/** Where RootChecker looks for signs of root (folders end with "/"). */
object RootConstants {
    @JvmField
    val suPaths = arrayOf(
        "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
        "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
        "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"
    )

    @JvmField
    val extendedPaths = arrayOf("/sbin/.magisk/", "/data/adb/", "/data/adb/magisk/", "/system/app/Superuser/")

    /** Packages of the usual root managers. */
    @JvmField
    val rootApps = arrayOf(
        "com.noshufou.android.su", "com.thirdparty.superuser", "eu.chainfire.supersu",
        "com.koushikdutta.superuser", "com.zachspong.temprootremovejb", "com.topjohnwu.magisk"
    )

    /** Folders that an unrooted device never mounts writable. */
    @JvmField
    val readOnlyPaths = arrayOf("/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc")
}
