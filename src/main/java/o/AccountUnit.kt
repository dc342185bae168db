package o

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A unit in the request for an account (ContactInfo.accountUnitsList, UnitManagementApi
 * sendUserAccountRequest): the fields that the request-account screen's unit model o.UnitInfoModel
 * sends (its other fields are screen state, not sent).
 */
class AccountUnit(
    @SerializedName("unitId")
    var unitId: Int? = 0,
    @SerializedName("ownershipTypeId")
    var ownershipTypeId: Int? = 0,
    @SerializedName("tenantFromTypeId")
    var tenantFromTypeId: Int = 1,
    @SerializedName("tenantExpirationTime")
    var tenantExpirationTime: Long? = 0L,
    @SerializedName("ownerName")
    var ownerName: String? = ""
) : Serializable
