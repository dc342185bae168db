/*
 * Serializable Gson model of a view's name, ServiceMenuType id and icon URL; every field defaults
 * to null.
 */
package o

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MapUtils : Serializable {

    @SerializedName("viewName")
    var viewName: String? = null

    @SerializedName("viewId")
    var viewId: ServiceMenuType? = null

    @SerializedName("viewIconUrl")
    var viewIconUrl: String? = null

}
