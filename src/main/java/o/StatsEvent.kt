package o

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.launch

open class StatsEvent(
    private val connectionRepo: ConnectionRepository,
    private val itemSource: ItemSource,
    private val dataSource: DataSource,
    ctx: ComponentContext,
) : WebImage(ctx) {

    val firstErrorResId = MutableState<Int>()
    val secondErrorResId = MutableState<Int>()
    val thirdErrorResId = MutableState<Int>()

    val fieldsA = ValueBox<List<FieldValue>>()
    private val fieldGroups = ValueBox<Map<FieldValue, List<FieldValue>>>(LinkedHashMap())
    val featuresList = ValueBox<List<Features>>()
    private val pendingFieldGroups = ValueBox<Map<FieldValue, List<FieldValue>>>(LinkedHashMap())

    val errorIndex = MutableState<Int>()
    val updates = MutableState<Pair<Int, Int>>()

    val firstField = ObservableField<String>()
    val secondField = ObservableField<String>()
    val thirdField = ObservableField<String>()
    val fourthField = ObservableField<String>()

    val profiles = ValueBox<List<Profile>>()
    val selectedProfile  = MutableState<Profile>()
    var remoteConfig: ServiceConfig? = null

    var extras: List<FlagItem>? = null

    // True as soon as any profile holds entered data.
    final override fun y_(): Boolean {
        for (profile in profiles.value.orEmpty()) {
            if (!isEmptyProfile(profile)) {
                return true
            }
        }
        // Reached when profiles is null or every profile is empty.
        return super.y_()
    }

    final override fun loadProfiles() {
        viewModelScope.launch {
            val result = runAll(
                { itemSource.loadItems() },
                { itemSource.loadAll() },
                { itemSource.loadFirst() },
            )
            handleResults(listOf(result))
            // Slots follow the order of the lambdas given to runAll: 0 loadItems, 1 loadAll, 2
            // loadFirst. A slot with no items keeps the previous value.
            if (result is IndexedResultWrapper) {
                (result.value?.get(0) as? ApiResponse<List<FieldValue>>)?.items
                    ?.let { fieldsA.value = it }
                (result.value?.get(1) as? ApiResponse<List<Features>>)?.items?.let { featuresList.value = it }
                (result.value?.get(2) as? ApiResponse<List<FlagItem>>)?.items?.let { extras = it }
                // The list resets to one blank Profile only when the combined call succeeds.
                profiles.value = listOf(Profile()).toMutableList()
            }
        }
    }

    final override fun bindBuilder(builder: DataHolder.Builder) {
        // Matches use identity (===), not equals. If both match, the position 4 update overwrites
        // the position 3 one.
        readFirstMatch(3) { profile -> profile.firstNameBuilder === builder }
        readFirstMatch(4) { profile -> profile.id === builder }
    }

    private fun readFirstMatch(position: Int, predicate: (profile: Profile) -> Boolean) {
        val profileItem = profiles.value?.firstOrNull(predicate)
        if (profileItem != null) {
            val index = profiles.value?.indexOf(profileItem) ?: 0
            updates.value = Pair(index, position)
        }
    }

    fun validate(): Boolean {
        var valid = true
        profiles.value!!.forEachIndexed { index, profile: Profile ->
            if (!isProfileValid(profile)) {
                valid = false
            }
            // Once any profile fails, this index and every later one post an update at position 0.
            if (!valid) {
                updates.value = Pair(index, 0)
            }
        }
        return valid
    }

    fun loadLastNameGroup(profile: Profile?, index: Int) {
        viewModelScope.launch {
            // Both the profile and its lastName must be non-null, or this throws inside the
            // coroutine.
            profile?.lastName!!.also { v ->
                profile.subFields = TemplateFieldFactory.groupItems<FieldValue>(v, pendingFieldGroups.value) {
                    val items: List<FieldValue>? = loadWith(profile.id) { itemSource.loadItem(v.id) }.value?.items
                    items?.toMutableList() ?: mutableListOf()
                }.toMutableList()
                // Position 2 marks a refreshed last-name group. Position 1 is the first-name group
                // and 0 is validation.
                updates.value = Pair(index, 2)
            }
        }
    }

    fun loadFirstNameGroup(profile: Profile?, index: Int) {
        viewModelScope.launch {
            profile?.firstName!!.also { firstName ->
                profile.otherFields = TemplateFieldFactory.groupItems<FieldValue>(firstName, fieldGroups.value) {
                    val items: List<FieldValue>? =
                        loadWith(profile.firstNameBuilder) { itemSource.loadSubItems(firstName.id) }.value?.items
                    items?.toMutableList() ?: mutableListOf()
                }.toMutableList()

                updates.value = Pair(index, 1)
            }
        }
    }

    fun checkConnection() {
        viewModelScope.launch {
            // remoteConfig and profiles must be set before this runs, or the !! throws.
            val info = remoteConfig!!.run {
                ConnectionInfo(
                    forwarded = first,
                    address = second,
                    destination = third,
                    transport = fourth,
                    destinations = profiles.value!!,
                )
            }


            val result = request(2131296369, message = Message(2131820741)) {
                connectionRepo.api.connect(info)
            }

            if (result is IndexedResultWrapper) {
                val message = result.data.message.orEmpty()
                showMessage(Message(message))
                // The data source is disabled only after a successful connect, not on failure.
                dataSource.setEnabled(false)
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
        var first: FieldValue? = FieldValue(),
        @Expose
        var second: FieldValue? = FieldValue(),
        @Expose
        var third: FieldValue? = FieldValue()
    ) {
        override fun toString(): String {
            return "Types(write=" + categoryId + ", MediaDescriptionCompat=" + subCategoryId +
                ", RemoteActionCompatParcelizer=" + itemId + ", IconCompatParcelizer=" + first +
                ", read=" + second + ", MediaBrowserCompat\$CustomActionResultReceiver=" + third + ")"
        }
    }

    private fun isEmptyProfile(p: Profile): Boolean {
        // Any single filled field makes the profile non-empty. A blank string or an age of 0 does
        // not count.
        if (p.flag != null || p.features != null || p.phone.isFilled() || (p.age != null && p.age != 0L) || p.firstName?.value.isFilled() || p.lastName?.value.isFilled() || p.email?.value.isFilled()) {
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
     * Error ids are written onto the profile as a side effect. A null features or a missing age
     * returns at once, so later checks for that profile do not run.
     */
    private fun isProfileValid(p: Profile): Boolean {
        var valid = true
        if (p.firstName == null || p.firstName?.id == -1) {
            valid = false
            p.firstNameError = 2131820838
        }
        if (p.lastName == null || p.lastName?.id == -1) {
            valid = false
            p.lastNameError = 2131820837
        }
        if (p.email == null || p.email?.id == -1) {
            valid = false
            p.emailError = 2131820840
        }
        if (p.flag == null) {
            valid = false
            p.flagError = 2131820841
        } else if (p.flag?.enabled == true) {
            if (p.features == null) {
                p.featuresError = 2131820839
                return false
            } else if (p.features?.enabled == true) {

                if (p.phone.isFilled()) {
                    if (!ClientSettings.isValidPhone(p.phone ?: "")) {
                        valid = false
                        p.phoneError = 2131820720
                    }
                } else {

                    valid = false
                    p.phoneError = 2131820842
                }

                // Zero counts as no age, the same rule isEmptyProfile uses.
                if (p.age == 0L || p.age == null) {
                    valid = false
                    p.ageError = 2131820857

                    return false

                }

            }
        }
        return valid
    }
}
