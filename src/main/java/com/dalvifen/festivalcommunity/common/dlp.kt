/*
 * Holds the DLP values that UserUnitWithBuildingInfo nests under its dlp key: remaining days,
 * whether DLP is included, and a message. Every field is nullable, so a key absent from the JSON
 * stays null rather than becoming 0 or false, and equals and hashCode treat two nulls as matching.
 */
package com.dalvifen.festivalcommunity.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class dlp : Serializable {
    @SerializedName("numberOfDLPRemainingDays")
    var numberOfDLPRemainingDays: Int? = null
        private set

    @SerializedName("isDLPIncluded")
    var isDLPIncluded: Boolean? = null
        private set

    @SerializedName("dlpMessage")
    var dlpMessage: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is dlp) return false

        if (numberOfDLPRemainingDays != other.numberOfDLPRemainingDays) return false
        if (isDLPIncluded != other.isDLPIncluded) return false
        if (dlpMessage != other.dlpMessage) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: all three fields null hash to 0, while 10 days with the other two null gives
        // 10*31*31 = 9610.
        var result = numberOfDLPRemainingDays?.hashCode() ?: 0
        result = 31 * result + (isDLPIncluded?.hashCode() ?: 0)
        result = 31 * result + (dlpMessage?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "dlp(numberOfDLPRemainingDays=$numberOfDLPRemainingDays, isDLPIncluded=$isDLPIncluded, dlpMessage=$dlpMessage)"
    }
}
