/*
 * Gson maps the JSON keys actionIconUrl, actionName and id onto these nullable fields.
 */
package o

import com.google.gson.annotations.SerializedName

class ActionItem {
    @SerializedName("actionIconUrl")
    var iconUrl: String? = null

    @SerializedName("actionName")
    var actionName: String? = null

    @SerializedName("id")
    var id: ScanMode? = null
}
