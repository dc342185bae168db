package common

import app.SpinnerDataModel
import com.google.gson.annotations.SerializedName

/** An ownership type of a unit (UnitManagement/api/OwnershipType): hasTenant when the unit is let to a tenant. */
class OwnerShipType(text: String = "", value: Int = -1, @SerializedName("hasTenant") var hasTenant: Boolean = false) :
    SpinnerDataModel(text, value) {
    override fun duplicate(): SpinnerDataModel = OwnerShipType(text, value, hasTenant)
}
