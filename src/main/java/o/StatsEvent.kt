package o

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.SpinnerDataModel
import app.UnitManagementRepository
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import common.OwnerShipType
import common.TenantType
import kotlinx.coroutines.launch

/** The request-account screen's view model (RequestAccountFragment): the account's fields and its units. */
open class StatsEvent(
    private val repository: UnitManagementRepository,
    ctx: AppContext,
) : BaseViewModel(ctx) {

    val nameErrors = StateLiveData<Int>()
    val mobileErrors = StateLiveData<Int>()
    val emailErrors = StateLiveData<Int>()

    val sites = StateLiveData<List<SpinnerDataModel>>()
    private val teamsCache = StateLiveData<MutableMap<SpinnerDataModel, MutableList<SpinnerDataModel>>>(LinkedHashMap())
    val tenantTypes = StateLiveData<List<TenantType>>()
    private val unitsCache = StateLiveData<MutableMap<SpinnerDataModel, MutableList<SpinnerDataModel>>>(LinkedHashMap())

    val errorIndex = StateLiveData<Int>()
    val adapterUpdates = StateLiveData<Pair<Int, Int>>()

    val firstField = ObservableField<String>()
    val secondField = ObservableField<String>()
    val thirdField = ObservableField<String>()
    val fourthField = ObservableField<String>()

    val accounts = StateLiveData<MutableList<UnitInfoModel>>()
    val contractDateClicked = SingleLiveEvent<UnitInfoModel>()

    var ownershipTypes: List<OwnerShipType>? = null

    // The names the screen's binding (FragmentRequestAccountBinding) reads: name, mobile, e-mail and notes,
    // the units, the unit row just added, the field errors, the message and the send.
    val footer: ObservableField<String> get() = firstField
    val title: ObservableField<String> get() = secondField
    val description: ObservableField<String> get() = thirdField
    val subtitle: ObservableField<String> get() = fourthField
    val items: StateLiveData<MutableList<UnitInfoModel>> get() = accounts
    val selectedIndex = StateLiveData<Int>()
    val footerError: StateLiveData<Int> get() = nameErrors
    val titleError: StateLiveData<Int> get() = mobileErrors
    val descriptionError: StateLiveData<Int> get() = emailErrors
    val message: androidx.lifecycle.MutableLiveData<ResourceText> get() = messageLiveData
    var validation: app.ValidationResult? = null
    val scope: kotlinx.coroutines.CoroutineScope get() = viewModelScope
    fun isValid(): Boolean = validate()
    fun save() = checkConnection()

    // True as soon as any unit holds entered data.
    final override fun hasChanges(): Boolean {
        for (profile in accounts.value.orEmpty()) {
            if (!isEmptyProfile(profile)) {
                return true
            }
        }
        // Reached when accounts is null or every unit is empty.
        return super.hasChanges()
    }

    final override fun onStart() {
        viewModelScope.launch {
            val result = runAll(
                { repository.api.getProjects() },
                { repository.api.getTenantTypes() },
                { repository.api.getOwnershipTypes() },
            )
            handleResults(listOf(result))
            // Slots follow the order of the lambdas given to runAll: 0 sites, 1 tenant types, 2
            // ownership types. A slot with no items keeps the previous value.
            if (result is Success) {
                (result.value[0] as? ApiResponse<List<SpinnerDataModel>>)?.data
                    ?.let { sites.value = it }
                (result.value[1] as? ApiResponse<List<TenantType>>)?.data?.let { tenantTypes.value = it }
                (result.value[2] as? ApiResponse<List<OwnerShipType>>)?.data?.let { ownershipTypes = it }
                // The list resets to one blank unit only when the combined call succeeds.
                accounts.value = mutableListOf(UnitInfoModel())
            }
        }
    }

    /** A unit's team or unit lookup changed state (loading, or failed). */
    final override fun onRequestError(holder: RequestErrorHolder) {
        // Matches use identity (===), not equals. If both match, the position 4 update overwrites
        // the position 3 one.
        readFirstMatch(3) { profile -> profile.teamsState === holder }
        readFirstMatch(4) { profile -> profile.unitsState === holder }
    }

    /** Runs a unit's lookup with its state holder: loading meanwhile, then its error, if any. */
    private suspend fun <T> loadWith(holder: StateHolder, block: suspend () -> T): ResponseState<T> {
        holder.isActive = true
        holder.target = null
        onRequestError(holder)
        val result = runRequest(errorHolder = holder, block = block)
        holder.isActive = false
        onRequestError(holder)
        return result
    }

    private fun readFirstMatch(position: Int, predicate: (profile: UnitInfoModel) -> Boolean) {
        val profileItem = accounts.value?.firstOrNull(predicate)
        if (profileItem != null) {
            val index = accounts.value?.indexOf(profileItem) ?: 0
            adapterUpdates.value = Pair(index, position)
        }
    }

    fun validate(): Boolean {
        var valid = true
        if (firstField.get().isNullOrBlank()) {
            valid = false
            nameErrors.update(com.dalvifen.festivalcommunity.R.string.please_write_your_name)
        }
        accounts.value.orEmpty().forEachIndexed { index, profile: UnitInfoModel ->
            if (!isProfileValid(profile)) {
                valid = false
            }
            // Once any unit fails, this index and every later one post an update at position 0.
            if (!valid) {
                adapterUpdates.value = Pair(index, 0)
            }
        }
        return valid
    }

    fun loadUnits(profile: UnitInfoModel?, index: Int) {
        viewModelScope.launch {
            // The unit must be non-null, or this throws inside the coroutine.
            profile!!.team.also { v ->
                profile.units = TemplateFieldFactory.loadCached(v, unitsCache.value) {
                    val items: List<SpinnerDataModel>? = (loadWith(profile.unitsState) { repository.api.getUnits(v.value) }.value as? ApiResponse<List<SpinnerDataModel>>)?.data
                    items?.toMutableList() ?: mutableListOf()
                }.toMutableList()
                // Position 2 marks a refreshed unit list. Position 1 is the team list and 0 is
                // validation.
                adapterUpdates.value = Pair(index, 2)
            }
        }
    }

    fun loadTeams(profile: UnitInfoModel?, index: Int) {
        viewModelScope.launch {
            profile?.site!!.also { site ->
                profile.teams = TemplateFieldFactory.loadCached(site, teamsCache.value) {
                    val items: List<SpinnerDataModel>? =
                        (loadWith(profile.teamsState) { repository.api.getBuildings(site.value) }.value as? ApiResponse<List<SpinnerDataModel>>)?.data
                    items?.toMutableList() ?: mutableListOf()
                }.toMutableList()

                adapterUpdates.value = Pair(index, 1)
            }
        }
    }

    fun checkConnection() {
        viewModelScope.launch {
            // If accounts is not set, the request carries no units.
            val info = ContactInfo(
                userFullName = firstField.get().orEmpty(),
                mobileNumber = secondField.get().orEmpty(),
                email = thirdField.get().orEmpty(),
                notes = fourthField.get(),
                accountUnitsList = accounts.value.orEmpty().map {
                    AccountUnit(it.unitId, it.ownershipTypeId, it.tenantFromTypeId, it.tenantExpirationTime, it.ownerName)
                },
            )


            val result = runRequest(2131296369, message = ResourceText(2131820741)) {
                repository.api.sendUserAccountRequest(info)
            }

            if (result is Success) {
                val message = result.value.message.orEmpty()
                showMessage(ResourceText(message))
            }
        }
    }

    data class Types(
        @SerializedName("categoryId")
        var categoryId: Int? = 0,
        @SerializedName("subCategoryId")
        var subCategoryId: Int? = 0,
        @SerializedName("itemId")
        var itemId: Int? = 0,
        @Expose
        var first: SpinnerDataModel? = SpinnerDataModel(),
        @Expose
        var second: SpinnerDataModel? = SpinnerDataModel(),
        @Expose
        var third: SpinnerDataModel? = SpinnerDataModel()
    ) {
        override fun toString(): String {
            return "Types(write=" + categoryId + ", MediaDescriptionCompat=" + subCategoryId +
                ", RemoteActionCompatParcelizer=" + itemId + ", IconCompatParcelizer=" + first +
                ", read=" + second + ", MediaBrowserCompat\$CustomActionResultReceiver=" + third + ")"
        }
    }

    private fun isEmptyProfile(p: UnitInfoModel): Boolean {
        // Any single filled field makes the unit non-empty. A blank string or a contract date of 0
        // does not count.
        if (p.ownerShipType != null || p.tenantType != null || p.ownerName.isFilled() || (p.tenantExpirationTime != null && p.tenantExpirationTime != 0L) || p.site?.text.isFilled() || p.team.text.isFilled() || p.unitTitle.text.isFilled()) {
            return false
        }
        return true
    }

    /**
     * Whitespace-only text counts as not filled.
     */
    private fun CharSequence?.isFilled(): Boolean {
        return this != null && !this.isBlank()
    }

    /**
     * Error ids are written onto the unit as a side effect. A null tenant type or a missing
     * contract date returns at once, so later checks for that unit do not run.
     */
    private fun isProfileValid(p: UnitInfoModel): Boolean {
        var valid = true
        if (p.site == null || p.site?.value == -1) {
            valid = false
            p.siteError = 2131820838
        }
        if (p.team.value == -1) {
            valid = false
            p.teamError = 2131820837
        }
        if (p.unitTitle.value == -1) {
            valid = false
            p.unitTitleError = 2131820840
        }
        if (p.ownerShipType == null) {
            valid = false
            p.ownerShipTypeError = 2131820841
        } else if (p.ownerShipType?.hasTenant == true) {
            if (p.tenantType == null) {
                p.tenantTypeError = 2131820839
                return false
            } else if (p.tenantType?.requiresDetails == true) {

                if (p.ownerName.isFilled()) {
                    if (!ClientSettings.isValidName(p.ownerName ?: "")) {
                        valid = false
                        p.tenantNameError = 2131820720
                    }
                } else {

                    valid = false
                    p.tenantNameError = 2131820842
                }

                // Zero counts as no contract date, the same rule isEmptyProfile uses.
                if (p.tenantExpirationTime == 0L || p.tenantExpirationTime == null) {
                    valid = false
                    p.contractDateError = 2131820857

                    return false

                }

            }
        }
        return valid
    }
}
