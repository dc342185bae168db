package app

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.dalvifen.festivalcommunity.common.UserBuildingWithUnitsList
import com.dalvifen.festivalcommunity.common.UserProjectWithBuildingsList
import com.dalvifen.festivalcommunity.common.UserUnit
import o.AppContext

/**
 * The state of a project → building → unit picker (the gate pass form's): the lists offered at each
 * level, the item picked at each level and its error.
 */
interface UnitSelectionState {
    val selectedProjectField: ObservableField<UserProjectWithBuildingsList>
    val selectedBuildingField: ObservableField<UserBuildingWithUnitsList>
    val selectedUnitField: ObservableField<UserUnit>
    val projectsField: MutableLiveData<List<UserProjectWithBuildingsList>>
    val unitsField: MutableLiveData<List<UserUnit>>
    val buildingsField: MutableLiveData<List<UserBuildingWithUnitsList>>
    /** Each level's error message (a string resource; 0 or null for none), shown under its field. */
    val primarySelectionError: MutableLiveData<Int?>
    val secondarySelectionError: MutableLiveData<Int?>
    val userUnitError: MutableLiveData<Int?>
    var isSingleProject: Boolean

    companion object {
        /**
         * Links each building to its project and each unit to its building (the server's tree leaves
         * those ids out of the children), so a picked building or unit knows its parent.
         */
        @JvmStatic
        fun prepareProjects(
            projects: List<UserProjectWithBuildingsList>?,
            @Suppress("UNUSED_PARAMETER") appContext: AppContext
        ): List<UserProjectWithBuildingsList>? {
            projects?.forEach { project ->
                project.buildingLists.forEach { building ->
                    building.projectId = project.projectId
                    building.units.forEach { unit -> unit.buildingId = building.buildingId }
                }
            }
            return projects
        }
    }
}
