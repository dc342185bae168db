/*
 * Serializable pair of an OS type and an app version, with JSON names set through Gson
 * annotations; equals and hashCode both use exactly these two fields, so equal objects hash alike.
 */
package o

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AppVersionInfo(
    @SerializedName("appOSType")
    var appOSType: Int
) : Serializable {
    @SerializedName("appVersion")
    var appVersion: Int = 2

    override fun equals(other: Any?): Boolean {
        return (this === other) || (other is AppVersionInfo && this.appOSType == other.appOSType && this.appVersion == other.appVersion)
    }

    override fun hashCode(): Int {
        var result = appOSType.hashCode()
        result = 31 * result + appVersion.hashCode()
        return result
    }

    override fun toString(): String {
        return "WorkSourceUtil(RemoteActionCompatParcelizer=$appOSType, IconCompatParcelizer=$appVersion)"
    }
}
