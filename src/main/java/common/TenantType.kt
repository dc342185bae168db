package common

import app.SpinnerDataModel
import com.google.gson.annotations.SerializedName

/** A tenant type (UnitManagement/api/TenantFromType): requiresDetails when the tenant's name and contract date are asked for. */
class TenantType(text: String = "", value: Int = -1, @SerializedName("requiresDetails") var requiresDetails: Boolean = false) :
    SpinnerDataModel(text, value) {
    override fun duplicate(): SpinnerDataModel = TenantType(text, value, requiresDetails)
}
