/*
 * Data class whose fields Gson maps by the given keys; only name is non-null, defaulting to empty,
 * and the superclass gets a new ClientSettings.Builder.
 */
package o

import com.google.gson.annotations.SerializedName

data class LifecycleDelegate(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("departmentId")
    var departmentId: Int? = null,
    @SerializedName("employeeId")
    var employeeId: Int? = null,
    @SerializedName("serviceRequestType")
    var serviceRequestType: model.RequestType? = null
) : SignInOptionsBase(
    ClientSettings.Builder()
)
