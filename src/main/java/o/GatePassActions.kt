package o

import app.UnitSelectionState
import com.dalvifen.festivalcommunity.common.UserBuildingWithUnitsList
import com.dalvifen.festivalcommunity.common.UserProjectWithBuildingsList

/**
 * The gate pass form's picks: a project offers its buildings, a building its units; each pick clears the ones below it.
 * The lists posted are mutable: the unit selection's binding reads them as MutableList.
 */
object GatePassActions {
    @JvmStatic
    fun setUserProject(state: UnitSelectionState, project: UserProjectWithBuildingsList?) {
        state.selectedProjectField.set(project)
        state.selectedBuildingField.set(null)
        state.selectedUnitField.set(null)
        state.buildingsField.value = project?.buildingLists ?: mutableListOf()
        state.unitsField.value = mutableListOf()
    }

    @JvmStatic
    fun setUserBuilding(state: UnitSelectionState, building: UserBuildingWithUnitsList?) {
        state.selectedBuildingField.set(building)
        state.selectedUnitField.set(null)
        state.unitsField.value = building?.units ?: mutableListOf()
    }
}
