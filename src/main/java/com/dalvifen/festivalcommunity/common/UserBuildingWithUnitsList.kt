/*
 * Pairs a building with its list of UserUnit entries and a project id, as mapped by Gson and
 * duplicated through CopyableModel.copy. Identity rests on buildingId alone, and toString returns
 * only the building number.
 */
package com.dalvifen.festivalcommunity.common

import com.google.gson.annotations.SerializedName

import model.CopyableModel

class UserBuildingWithUnitsList(
    @SerializedName("buildingId")
    val buildingId: Int,
    @SerializedName("buildingNumber")
    @JvmField
    val buildingNumber: String,
    @SerializedName("units")
    val units: MutableList<UserUnit> = mutableListOf(),
    @SerializedName("projectId")
    var projectId: Int = 0
) : CopyableModel() {

    override fun copy(): UserBuildingWithUnitsList {
        // The copy is shallow: it reuses the same units list, so adding to or removing from units
        // on either object changes both.
        return UserBuildingWithUnitsList(
            buildingId,
            buildingNumber,
            units,
            projectId
        )
    }

    override fun toString(): String {
        return buildingNumber
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance is never equal; only buildingId is
        // compared, which agrees with hashCode.
        if (javaClass != other?.javaClass) return false

        other as UserBuildingWithUnitsList

        return buildingId == other.buildingId
    }

    override fun hashCode(): Int {
        return buildingId.hashCode()
    }
}
