package o

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.SpinnerDataModel
import app.TicketRequest
import com.dalvifen.festivalcommunity.common.UserBuildingWithUnitsList
import com.dalvifen.festivalcommunity.common.UserProjectWithBuildingsList
import com.dalvifen.festivalcommunity.common.UserUnit
import kotlinx.coroutines.launch
import java.io.File

/**
 * The request-service / complaint form's view model. The request is about one of the user's units
 * (project, building, unit) or a public area of a project (with a description); it names a service
 * and, when the service has sub-services, one of them; the service's own form fields follow.
 */
class RequestServiceViewModel(
    appContext: AppContext,
    private val repository: TicketService,
    private val unitsApi: UnitManagementApi,
    private val loader: DynamiteModule.DynamiteLoaderClassLoader
) : BaseViewModel(appContext) {
    /** Service or complaint: set by the screen before the first load. */
    lateinit var requestConfig: RequestConfig

    @JvmField val startMode = MutableLiveData(TicketEntityType.UNIT)

    @JvmField val service = ObservableField<TicketTypeItem>()
    @JvmField val subService = ObservableField<TicketItem>()

    /** The user's project, building and unit, in UNIT mode. */
    @JvmField val unitType = ObservableField<UserProjectWithBuildingsList>()
    @JvmField val unitArea = ObservableField<UserBuildingWithUnitsList>()
    @JvmField val userUnit = ObservableField<UserUnit>()

    /** The project and the description of the public-area request, in PROJECT mode. */
    @JvmField val project = ObservableField<SpinnerDataModel>()
    @JvmField val description = ObservableField<String>()

    @JvmField val submitting = MutableLiveData(false)
    @JvmField val validationResult = MutableLiveData<IFragmentWrapper>()

    /** The service drop-downs: their questions (string resources), the choices and the loading bar. */
    val firstHint = MutableLiveData<Int>()
    val secondHint = MutableLiveData<Int>()
    val firstSource = MutableLiveData<List<TicketTypeItem>>()
    val secondItems = MutableLiveData<List<TicketItem>>()
    val loading = MutableLiveData(false)

    /** The choices of the unit drop-downs and of the public-area projects. */
    val userProjects = MutableLiveData<List<UserProjectWithBuildingsList>>()
    val buildings = MutableLiveData<List<UserBuildingWithUnitsList>>()
    val units = MutableLiveData<List<UserUnit>>()
    val projects = MutableLiveData<List<SpinnerDataModel>>()

    /** The form fields of the chosen service, for the dynamic form. */
    val dynamicViews = MutableLiveData<List<DynamicServiceTemplate>?>()

    /** Fires once the request is sent. */
    val sent = SingleLiveEvent<Boolean>()

    override fun onStart() {
        firstHint.value = requestConfig.primaryTextRes()
        secondHint.value = requestConfig.secondaryTextRes()
        viewModelScope.launch {
            loading.value = true
            (runRequest { requestConfig.fetchKeys(repository) } as? Success)?.let { firstSource.value = it.value.data.orEmpty() }
            loading.value = false
            (runRequest(silent = true) { unitsApi.getUserProjects() } as? Success)?.let { userProjects.value = it.value.data.orEmpty() }
            (runRequest(silent = true) { unitsApi.getProjects() } as? Success)?.let { projects.value = it.value.data.orEmpty() }
        }
    }

    /** A service with sub-services offers them; one without has its form fields loaded. */
    fun selectService(item: TicketTypeItem) {
        subService.set(null)
        secondItems.value = emptyList()
        dynamicViews.value = null
        viewModelScope.launch {
            if (item.hasChildren) {
                loading.value = true
                (runRequest { requestConfig.fetchKeysFor(repository, item.id) } as? Success)?.let { secondItems.value = it.value.data.orEmpty() }
                loading.value = false
            } else {
                loadRequestFields(item.id)
            }
        }
    }

    fun selectSubService(item: TicketItem) {
        dynamicViews.value = null
        viewModelScope.launch { loadRequestFields(item.id) }
    }

    /** Loads the form fields of the service (or sub-service) with this id. */
    suspend fun loadRequestFields(serviceId: Int) {
        (runRequest { repository.formTemplates(serviceId) } as? Success)?.let { result ->
            dynamicViews.value = result.value.data.orEmpty().mapIndexed { index, template -> DynamicServiceTemplate.create(template, index) }
        }
    }

    fun selectProject(item: UserProjectWithBuildingsList?) {
        unitArea.set(null)
        userUnit.set(null)
        buildings.value = item?.buildingLists.orEmpty()
        units.value = emptyList()
    }

    fun selectBuilding(item: UserBuildingWithUnitsList?) {
        userUnit.set(null)
        units.value = item?.units.orEmpty()
    }

    fun selectUnit(unit: UserUnit) {
        userUnit.set(unit)
    }

    /**
     * Sends the request; submitting stays true while it is on its way. The form's files (in the
     * order of the fields' file names) are uploaded first, and each field then carries the names
     * the server stored them under; a failed upload sends nothing.
     */
    fun submit(request: TicketRequest, files: List<File> = emptyList()) {
        submitting.value = true
        viewModelScope.launch {
            if (files.isNotEmpty()) {
                val upload = runRequest { loader.write(files) }
                if (upload !is Success) {
                    submitting.value = false
                    return@launch
                }
                val stored = upload.value.data.orEmpty().map { it.fileName }.iterator()
                request.ticketFormData?.forEach { value -> value.fileNames = value.fileNames.map { stored.next() } }
            }
            val result = runRequest { repository.createServiceComplaint(request) }
            submitting.value = false
            if (result is Success) sent.update(true)
        }
    }
}
