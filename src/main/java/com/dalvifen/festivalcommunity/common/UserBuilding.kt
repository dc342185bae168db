/*
 * Holds one building as read from JSON through Gson's field names, with an optional nested
 * UserProject, and is Serializable so it can be passed whole. The setters are private, so once the
 * object is built only the class itself can change its fields. Equality and hashing cover all
 * three fields, and project is compared by UserProject's own field-wise equals.
 */
package com.dalvifen.festivalcommunity.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UserBuilding : Serializable {
    @SerializedName("buildingId")
    var buildingId: Int = 0
        private set

    @SerializedName("buildingNumber")
    var buildingNumber: String? = null
        private set

    @SerializedName("project")
    var project: UserProject? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserBuilding) return false

        if (buildingId != other.buildingId) return false
        if (buildingNumber != other.buildingNumber) return false
        if (project != other.project) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: buildingId 5 with both other fields null gives 5, then 31*5+0 = 155, then
        // 31*155+0 = 4805.
        var result = buildingId.hashCode()
        result = 31 * result + (buildingNumber?.hashCode() ?: 0)
        result = 31 * result + (project?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "UserBuilding(buildingId=$buildingId, buildingNumber=$buildingNumber, project=$project)"
    }
}
