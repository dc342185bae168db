package app

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.common.UserBuildingWithUnitsList
import com.dalvifen.festivalcommunity.common.UserProjectWithBuildingsList
import com.dalvifen.festivalcommunity.common.UserUnit
import kotlinx.coroutines.launch
import com.dalvifen.festivalcommunity.navigation.Navigator
import model.VisitorPermission
import o.ApiResponse
import o.AppContext
import o.BaseViewModel
import o.ClientSettings
import o.DataUtils
import o.SingleLiveEvent
import o.StateLiveData
import o.Success
import kotlin.Pair

class UnitSelectionViewModel(
    private val projectRepository: ProjectRepository,
    private val buildingRepository: BuildingRepository,
    private val sessionStore: Navigator,
    private val scheduler: AppContext
) : BaseViewModel(scheduler), UnitSelectionState {
    override val selectedProjectField = ObservableField<UserProjectWithBuildingsList>()
    override val selectedBuildingField = ObservableField<UserBuildingWithUnitsList>()
    override val selectedUnitField = ObservableField<UserUnit>()
    override val projectsField = SingleLiveEvent<List<UserProjectWithBuildingsList>>()
    override val unitsField = SingleLiveEvent<List<UserUnit>>()
    override val buildingsField = SingleLiveEvent<List<UserBuildingWithUnitsList>>()
    val unitEvent = SingleLiveEvent<UnitItem>()

    val projectId = ObservableField<Long>()
    val nameError = ObservableField<String?>()
    val codeError = ObservableField<String?>()
    val isLoading = StateLiveData<Boolean>()
    val projectErrorRes = StateLiveData<Int?>()
    val buildingErrorRes = StateLiveData<Int?>()
    val unitErrorRes = StateLiveData<Int?>()
    val unitOptions = SingleLiveEvent<List<UnitItem>>()
    // Posted once a gate pass is created: the form empties for the next one.
    val resetForm = SingleLiveEvent<Boolean>()

    val projectLabel = ObservableField<Int>()
    val buildingLabel = ObservableField<Int>()
    val unitLabel = ObservableField<Int>()

    // The request form's names for these fields (FragmentRequestGatePassBindingImpl binds them): the
    // access types and the one picked, the visit date (a time in ms), the visitor's name and number
    // (the request's notes), the project, building and unit picked, and each one's error message.
    val selectionItems: LiveData<List<UnitItem>> get() = unitOptions
    @Suppress("UNCHECKED_CAST")
    val selectedItem: MutableLiveData<UnitItem?> get() = unitEvent as MutableLiveData<UnitItem?>
    val selectionError: ObservableField<Int> get() = projectLabel
    val amount: ObservableField<Long> get() = projectId
    val amountError: ObservableField<Int> get() = buildingLabel
    val description: ObservableField<String?> get() = codeError
    val descriptionError: ObservableField<Int> get() = unitLabel
    val notes: ObservableField<String?> get() = nameError
    val primarySelection: ObservableField<UserProjectWithBuildingsList> get() = selectedProjectField
    override val primarySelectionError: StateLiveData<Int?> get() = projectErrorRes
    val secondarySelection: ObservableField<UserBuildingWithUnitsList> get() = selectedBuildingField
    override val secondarySelectionError: StateLiveData<Int?> get() = buildingErrorRes
    val userUnit: ObservableField<UserUnit> get() = selectedUnitField
    override val userUnitError: StateLiveData<Int?> get() = unitErrorRes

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

        // The visitor's name (the request form's description) is required: its error message (0 when
        // there is none) and whether it is valid.
        @JvmStatic
        fun validateDescription(name: String): Pair<Int, Boolean> =
            if (name.isBlank()) Pair(R.string.gate_pass_required, false) else Pair(0, true)
    }

    override var isSingleProject: Boolean = false

    override fun onStart() {
        super.onStart()
        // The details screen (GatePassDetailsFragment) sets the gate pass to show; the form loads its lists.
        ticketId?.let { loadDetails(it); return }
        viewModelScope.launch {
            // Loads the projects and the unit items, then fills the selection state.
            val result = runAll(
                { buildingRepository.fetch() },
                { projectRepository.api.fetchUnitItems() }
            )
            if (result is Success) {
                (result.value[0] as? ApiResponse<*>)?.run {
                    (data as List<UserProjectWithBuildingsList>?)?.apply {
                        projectsField.setValue(UnitSelectionState.prepareProjects(this, scheduler) ?: ArrayList())
                        // With exactly one project it is preselected and isSingleProject is set.
                        if (size == 1) {
                            projectsField.value?.let { projects ->
                                isSingleProject = true
                                selectedProjectField.set(projects[0])
                            }
                        }
                    }
                }
                (result.value[1] as? ApiResponse<*>)?.run {
                    (data as List<UnitItem>?)?.apply {
                        if (size == 1) {
                            // A single unit item is emitted on unitEvent before unitOptions
                            // receives the full list.
                            unitEvent.setValue(this[0])
                        }
                        unitOptions.setValue(this)
                    }
                }
            }
            // Runs whether or not the calls succeeded, so failures also reach the shared result
            // handling.
            handleResults(listOf(result))
        }
    }

    fun loadSession(
        projectId: Int,
        acceptanceState: DataUtils
    ) {
        viewModelScope.launch {
            val result = runRequest(projectId) {
                projectRepository.api.submitAcceptance(acceptanceState)
            }
            if (result is Success) {
                // Only a successful submission turns loading on and stores the returned id as the
                // session.
                isLoading.value = true
                resetForm.setValue(true)
                val id = ((result.value as ApiResponse<*>).data as IdResponse).id
                sessionStore.navigateToGatePassDetails(id.toLong(), true, true)
            }
        }
    }

    // The gate pass details screen: the pass it shows, and whether back leads home (after a new pass).
    var ticketId: Long? = null
    var backToHome: Boolean = false
    val liveData = StateLiveData<VisitorPermission>()

    fun loadDetails(id: Long) {
        viewModelScope.launch {
            val result = runRequest { projectRepository.api.getGatePassDetails(id) }
            if (result is Success) result.value.data?.let { liveData.update(it) }
            handleResults(listOf(result))
        }
    }

    fun backAction() {
        sessionStore.navigateToHomeFragment()
    }
}
