package app

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.common.UserBuildingWithUnitsList
import com.dalvifen.festivalcommunity.common.UserProjectWithBuildingsList
import com.dalvifen.festivalcommunity.common.UserUnit
import kotlinx.coroutines.launch
import kotlin.Pair

class UnitSelectionViewModel(
    private val projectRepository: ProjectRepository,
    private val buildingRepository: BuildingRepository,
    private val sessionStore: SessionStore,
    private val scheduler: Scheduler
) : BaseViewModel(scheduler), UnitSelectionState {
    override val selectedProjectField = ObservableField<UserProjectWithBuildingsList>()
    override val selectedBuildingField = ObservableField<UserBuildingWithUnitsList>()
    override val selectedUnitField = ObservableField<UserUnit>()
    override val projectsField = MutableEvent<List<UserProjectWithBuildingsList>>()
    override val unitsField = MutableEvent<List<UserUnit>>()
    override val buildingsField = MutableEvent<List<UserBuildingWithUnitsList>>()
    val unitEvent = MutableEvent<UnitItem>()

    val projectId = ObservableField<Long>()
    val nameError = ObservableField<String?>()
    val codeError = ObservableField<String?>()
    val isLoading = MutableState<Boolean>()
    val projectErrorRes = MutableState<Int?>()
    val buildingErrorRes = MutableState<Int?>()
    val unitErrorRes = MutableState<Int?>()
    val unitOptions = MutableEvent<List<UnitItem>>()

    val projectLabel = ObservableField<Int>()
    val buildingLabel = ObservableField<Int>()
    val unitLabel = ObservableField<Int>()

    companion object {
        // Returns the error string resource (0 when there is none) and whether the value is valid.
        @JvmStatic
        fun getLabelRes(hint: String?): Pair<Int, Boolean> =
            when {
                // Blank input asks for a numeric id, non-blank input failing
                // ClientSettings.isValid asks for digits only, and null counts as valid, so (0,
                // true) also covers an untouched field.
                hint != null && hint.isBlank() -> Pair(R.string.hint_numeric_id, false)
                hint != null && !hint.isBlank() && !ClientSettings.isValid(hint) -> Pair(
                    R.string.hint_enter_only_digits,
                    false
                )
                else -> Pair(0, true)
            }
    }

    override var isSingleProject: Boolean = false

    override fun start() {
        super.start()
        viewModelScope.launch {
            // Loads the projects and the unit items, then fills the selection state.
            val result = runAll(
                { buildingRepository.fetch() },
                { projectRepository.api.fetchUnitItems() }
            )
            if (result is Success) {
                (result.responses?.get(0) as? ApiResponse<*>)?.run {
                    (body as List<UserProjectWithBuildingsList>?)?.apply {
                        projectsField.value = UnitSelectionState.prepareProjects(this, scheduler) ?: ArrayList()
                        // With exactly one project it is preselected and isSingleProject is set.
                        if (size == 1) {
                            projectsField.value?.let { projects ->
                                isSingleProject = true
                                selectedProjectField.set(projects[0])
                            }
                        }
                    }
                }
                (result.responses?.get(1) as? ApiResponse<*>)?.run {
                    (body as List<UnitItem>?)?.apply {
                        if (size == 1) {
                            // A single unit item is emitted on unitEvent before unitOptions
                            // receives the full list.
                            unitEvent.value = this[0]
                        }
                        unitOptions.value = this
                    }
                }
            }
            // Runs whether or not the calls succeeded, so failures also reach the shared result
            // handling.
            asyncHandleResult(listOf(result))
        }
    }

    fun loadSession(
        projectId: Int,
        acceptanceState: DataUtils
    ) {
        viewModelScope.launch {
            val result = apiExecute(projectId) {
                projectRepository.api.submitAcceptance(acceptanceState)
            }
            if (result is Success) {
                // Only a successful submission turns loading on and stores the returned id as the
                // session.
                isLoading.value = true
                val id = ((result.data as ApiResponse<*>).body as IdResponse).id
                sessionStore.saveSession(id, true, true)
            }
        }
    }
}
