/*
 * Holds one unit's ownership and tenancy data together with the form state for editing it. Java
 * serialization writes only the six @SerializedName fields, and so does Gson, which skips
 * transient fields by default. The picked spinner items, lists, state holders and error codes live
 * only in memory. equals compares nearly every field, while hashCode hashes a subset of those,
 * which keeps the two consistent.
 */
package o

import com.google.gson.annotations.SerializedName
import app.SpinnerDataModel
import common.OwnerShipType
import common.TenantType
import java.io.Serializable

class UnitInfoModel : Serializable {
    @Transient
    var ownerShipType: OwnerShipType? = null
    @SerializedName("unitId")
    var unitId: Int? = 0
    @SerializedName("ownershipTypeId")
    var ownershipTypeId: Int? = 0
    @SerializedName("tenantFromTypeId")
    var tenantFromTypeId: Int = 1
    @SerializedName("tenantExpirationTime")
    var tenantExpirationTime: Long? = 0L
    @SerializedName("ownerName")
    var ownerName: String? = ""

    @Transient
    var tenantType: TenantType? = null

    @Transient
    var site: SpinnerDataModel? = SpinnerDataModel()
    @Transient
    var teams: MutableList<SpinnerDataModel> = mutableListOf()
    @Transient
    var team: SpinnerDataModel = SpinnerDataModel()
    @Transient
    var unitTitle: SpinnerDataModel = SpinnerDataModel()
    @Transient
    var units: MutableList<SpinnerDataModel>? = mutableListOf()
    /**
     * The error fields are plain Ints starting at 0 and are never serialized, yet each one takes
     * part in both equals and hashCode.
     */
    @Transient
    var ownerShipTypeError: Int = 0
    /**
     * Each new model gets its own ServiceStateA and ServiceStateB, and neither one affects equals
     * or hashCode.
     */
    @Transient
    var teamsState: StateHolder = ServiceStateA()
    @Transient
    var unitsState: StateHolder = ServiceStateB()
    @Transient
    var tenantTypeError: Int = 0
    @Transient
    var siteError: Int = 0
    @Transient
    var teamError: Int = 0
    @Transient
    var unitTitleError: Int = 0
    @Transient
    var tenantNameError: Int = 0
    @Transient
    var contractDateError: Int = 0


    /**
     * Compares transient fields too, so two objects with identical serialized data can still be
     * unequal. teamsState and unitsState are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as UnitInfoModel

        // Nullable fields compare with Kotlin ==, so null equals only null, and a null unitId
        // differs from 0.
        if (unitId != that.unitId) return false
        if (ownershipTypeId != that.ownershipTypeId) return false
        if (tenantFromTypeId != that.tenantFromTypeId) return false
        if (tenantExpirationTime != that.tenantExpirationTime) return false
        if (ownerName != that.ownerName) return false
        // ownerShipType, tenantType and the picked items compare by their text and id.
        if (ownerShipType != that.ownerShipType) return false
        if (tenantType != that.tenantType) return false
        if (site != that.site) return false
        // Lists compare element by element in order, so the same items in another order make two
        // models unequal.
        if (teams != that.teams) return false
        if (team != that.team) return false
        if (unitTitle != that.unitTitle) return false
        if (units != that.units) return false
        if (ownerShipTypeError != that.ownerShipTypeError) return false
        if (tenantTypeError != that.tenantTypeError) return false
        if (siteError != that.siteError) return false
        if (teamError != that.teamError) return false
        if (unitTitleError != that.unitTitleError) return false
        if (tenantNameError != that.tenantNameError) return false
        return contractDateError == that.contractDateError
    }

    override fun hashCode(): Int {
        // Fields that equals compares but that are left out here only add collisions. A null id
        // hashes as 0, the same as an id of 0.
        var result = unitId ?: 0
        result = 31 * result + (ownershipTypeId ?: 0)
        result = 31 * result + tenantFromTypeId
        result = 31 * result + (tenantExpirationTime?.hashCode() ?: 0)
        result = 31 * result + (ownerName?.hashCode() ?: 0)
        result = 31 * result + ownerShipTypeError
        result = 31 * result + tenantTypeError
        result = 31 * result + siteError
        result = 31 * result + teamError
        result = 31 * result + unitTitleError
        result = 31 * result + tenantNameError
        // With all defaults the result is 1 after tenantFromTypeId and is then multiplied by 31
        // nine more times, wrapping silently on Int overflow. Changing a hashed field while the
        // object is a key in a HashSet or HashMap strands the entry.
        result = 31 * result + contractDateError
        return result
    }
}
