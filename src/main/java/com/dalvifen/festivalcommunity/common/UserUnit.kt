/*
 * Describes one unit within a building, with its remaining DLP days, whether DLP is included and a
 * message, as mapped from JSON by Gson. Identity rests on unitId alone, and toString returns
 * unitNumber, the same pattern the building and project list classes follow.
 */
package com.dalvifen.festivalcommunity.common

import com.google.gson.annotations.SerializedName

import model.CopyableModel

class UserUnit(
    @SerializedName("unitId")
    val unitId: Int,
    @SerializedName("unitNumber")
    @JvmField
    val unitNumber: String,
    @SerializedName("buildingId")
    var buildingId: Int = 0,
    @SerializedName("numberOfDLPRemainingDays")
    val numberOfDLPRemainingDays: Int,
    @SerializedName("isDLPIncluded")
    val isDLPIncluded: Boolean,
    @SerializedName("dlpMessage")
    val dlpMessage: String
) : CopyableModel() {

    override fun copy(): UserUnit {
        // Every field is an Int, Boolean or String passed through as is, so unlike the list
        // classes this copy shares no mutable collection.
        return UserUnit(
            unitId,
            unitNumber,
            buildingId,
            numberOfDLPRemainingDays,
            isDLPIncluded,
            dlpMessage
        )
    }

    override fun toString(): String {
        return unitNumber
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserUnit

        if (unitId != other.unitId) return false

        return true
    }

    override fun hashCode(): Int {
        return unitId
    }
}
