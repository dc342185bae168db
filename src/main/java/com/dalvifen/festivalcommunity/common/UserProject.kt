/*
 * Holds a project id and name read from JSON through Gson, is Serializable, and has private
 * setters so only the class can change them. Equality and hashCode use both fields, and
 * UserBuilding relies on this equality when it compares its nested project.
 */
package com.dalvifen.festivalcommunity.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UserProject : Serializable {
    @SerializedName("projectId")
    var projectId: Int = 0
        private set

    @SerializedName("projectName")
    var projectName: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProject) return false

        if (projectId != other.projectId) return false
        if (projectName != other.projectName) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: projectId 3 with a null name gives 31*3+0 = 93.
        var result = projectId.hashCode()
        result = 31 * result + (projectName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserProject(projectId=$projectId, projectName=$projectName)"
    }
}
