/*
 * Platform enum that Gson reads and writes as the strings "2" for Android and "3" for Harmony.
 */
package o

import com.google.gson.annotations.SerializedName

enum class PlatformType {
    @SerializedName("2")
    Android,

    @SerializedName("3")
    Harmony
}
