/*
 * Holds a unit's details read from JSON by Gson: its id, ownership type name, number, the full
 * UserBuilding it belongs to and its dlp data. UserUnit keeps a bare buildingId and flat DLP
 * fields, while this class holds both as nested objects. The setters are private and equality
 * covers every field, so comparing two instances goes through UserBuilding into UserProject, and
 * through dlp field by field.
 */
package com.dalvifen.festivalcommunity.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UserUnitWithBuildingInfo : Serializable {
    @SerializedName("unitId")
    var unitId: Int = 0
        private set

    @SerializedName("ownershipTypeName")
    var ownershipTypeName: String? = null
        private set

    @SerializedName("unitNumber")
    var unitNumber: String? = null
        private set

    @SerializedName("building")
    var building: UserBuilding? = null
        private set

    @SerializedName("dlp")
    var dlp: dlp? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserUnitWithBuildingInfo) return false

        if (unitId != other.unitId) return false
        if (ownershipTypeName != other.ownershipTypeName) return false
        if (unitNumber != other.unitNumber) return false
        if (building != other.building) return false
        if (dlp != other.dlp) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0, so unitId 7 with every other field null hashes to 7*31*31*31*31
        // = 6464647.
        var result = unitId.hashCode()
        result = 31 * result + (ownershipTypeName?.hashCode() ?: 0)
        result = 31 * result + (unitNumber?.hashCode() ?: 0)
        result = 31 * result + (building?.hashCode() ?: 0)
        result = 31 * result + (dlp?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "UserUnitWithBuildingInfo(unitId=$unitId, ownershipTypeName=$ownershipTypeName, unitNumber=$unitNumber, building=$building, dlp=$dlp)"
    }
}
