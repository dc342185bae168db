/*
 * Groups a project with its UserBuildingWithUnitsList entries, forming the top of a project,
 * building and unit tree whose lower levels are UserBuildingWithUnitsList and UserUnit. Two
 * instances are equal whenever projectId matches, whatever their names or building lists.
 */
package com.dalvifen.festivalcommunity.common

import com.google.gson.annotations.SerializedName

import model.CopyableModel

class UserProjectWithBuildingsList(
    @SerializedName("projectId")
    val projectId: Int,
    @SerializedName("projectName")
    @JvmField
    val projectName: String,
    @SerializedName("buildingLists")
    val buildingLists: MutableList<UserBuildingWithUnitsList> = mutableListOf()
) : CopyableModel() {

    override fun copy(): UserProjectWithBuildingsList {
        // Shallow copy: buildingLists is the same list object, so changes made through either
        // instance show up in both.
        return UserProjectWithBuildingsList(
            projectId,
            projectName,
            buildingLists
        )
    }

    override fun toString(): String {
        return projectName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserProjectWithBuildingsList

        if (projectId != other.projectId) return false

        return true
    }

    override fun hashCode(): Int {
        // Returns the id itself, which agrees with equals comparing projectId alone.
        return projectId
    }
}
