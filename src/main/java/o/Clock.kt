package o

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Clock(
    private val repository: FilterRepository,
    private val filterKeys: FilterKeys,
    dependencies: ViewModelDependencies,
    app: ContextProvider
): BaseViewModel(dependencies), FilterViewModelApi, FilterItemListener {

    override val ticketTypeLabelLiveData = EventLiveData<Int>()
    override val ticketSubTypeLabelLiveData = EventLiveData<Int>()
    lateinit var filterParams: FilterParams
    lateinit var selection: FilterSelection
    var selectedTypeId = 0


    val types = SettableLiveData<List<FilterItem>>()
    val options = SettableLiveData<List<FilterOption>>()
    val subTypes = SettableLiveData<List<FilterItem>>()

   val minAgeText = ObservableField<String>()
   val maxAgeText = ObservableField<String>()
   val minHeightText = ObservableField<String>()
   val maxHeightText = ObservableField<String>()
   val minWeightText = ObservableField<String>()
   val maxWeightText = ObservableField<String>()
   val ratingText = ObservableField<String>()
   val nameText = ObservableField<String>()
   val selectedType = ObservableField<FilterItem>()
   val currentType = ObservableField<FilterItem?>()
   val currentOption = ObservableField<FilterOption?>()
   val currentSubType = ObservableField<FilterItem?>()
   val selectedName = ObservableField<String?>()

   lateinit var defaultParams: FilterParams

    val typeEnabled = ObservableField(true)
    val subTypeEnabled = ObservableField(true)

    val minAgeLabel = EventLiveData<Int>()
    val maxAgeLabel = EventLiveData<Int>()
    val minHeightLabel = EventLiveData<Int>()
    val maxHeightLabel = EventLiveData<Int>()

    val applyEvent = EventLiveData<Boolean>()
    val closeEvent = EventLiveData<Boolean>()

    init {
        defaultParams = FilterParams.createDefault()
    }

    /**
     * list of type and corresponding
     * map of subTypes that is
     *    current options and
     *    options child sub types
     */
    var optionsByType = SettableLiveData<Map<FilterItem, Map<FilterOption, List<FilterItem>>>>()

    /**
     * Read current selection
     * set select in selection
     * load options
     */
    val onTypeClick = { option: Any, position: Int ->
        val optionId = (option as FilterItem).id
        selection = FilterSelections.create(
            optionId,
            this@Clock,
            filterKeys,
            ifMoreThanZeroPass ={
                setPassAvailable(true)
            },
            elseWithoutPass = {
                setPassAvailable(false)
            }
        )

        if (AccountType.GATE_PASS.apiCode != optionId) {
            typeEnabled.set(true)
            subTypeEnabled.set(true)
            // Cached options are reused; they are fetched only when the current type has none
            // stored yet.
            if (optionsByType.value?.get(selectedTypeOrDefault())?.isNotEmpty() == true) {
                val selectedTypeOptions = optionsByType.value?.get(selectedTypeOrDefault())?.keys?.toMutableList() ?: mutableListOf()
                options.postValue(selectedTypeOptions)
            } else {
                viewModelScope.launch {
                    loadOptions(position)
                }
            }
        }else {
             // The gate pass type disables both pickers and skips options, yet sub types still
             // load below.
             typeEnabled.set(false)
             subTypeEnabled.set(false)
        }

        loadSubTypes(position)
    }

    /**
     * Sub types stay enabled only while the option is checked; an unchecked option leaves
     * selection unchanged.
     */
    val onOptionChecked = { option: Any, position: Int ->
        val isActive = (option as FilterOption).isSelected
        subTypeEnabled.set(isActive)
        if (isActive) selection.apply(option, optionsByType.value?.get(selectedTypeOrDefault()), subTypes, position )
    }

    /**
     * Index comes from key position, so key order must match insertion order. Gives FilterItem()
     * when optionsByType has no value yet; needs selection set first.
     */
    fun selectedTypeOrDefault(): FilterItem {
         val selectedIndex = optionsByType.value?.keys?.map { it.id }?.indexOf(selection.current()) ?: 0
         return optionsByType.value?.keys?.toList()?.get(selectedIndex)?: FilterItem()
     }

    private fun loadSubTypes(selectedOption: Int? = null) {
        val previousSelectedType: FilterItem? = selectedType.get()
        viewModelScope.launch {
            val fetched = fetchWith(selectedOption) {
                // A current type id of 0 or null falls back to all types.
                repository.fetchSubTypes(currentType.get()?.id.takeIf { it != 0 }?: FilterIds.AllTypes.id)
            }
            if (fetched is Success) {
                fetched.data?.payload?.let { availableTypes ->
                    types.value = availableTypes
                    // The new list is published first; the earlier selection is restored 100 ms
                    // later, and only if the new list still contains it.
                    if (availableTypes.contains(previousSelectedType)) {
                        delay(100)
                        selectedType.set(previousSelectedType)

                    }
                }
            }
        }
    }

    suspend fun loadOptions(selectedOption: Int) {
        val fetchedOptions = fetchWith(
            selectedOption,
            everyThingOrNothing = true,
        ) {
            with(selection) {
                fetchOptions()
            }
        }
        if (fetchedOptions is Success) {
              fetchedOptions.data?.payload?.let { availableOptions ->

                  val updatableOptions =  optionsByType.value as MutableMap<FilterItem, Map<FilterOption, List<FilterItem>>>?
                  val optionWithEmptySubTypes = availableOptions.associateWith { mutableListOf<FilterItem>() }.toMutableMap()
                  // Changed in place with no new value assigned; options are cached with empty sub
                  // type lists. With no map yet, nothing is cached but options still post.
                  updatableOptions?.set(selectedTypeOrDefault(), optionWithEmptySubTypes)
                  options.postValue(availableOptions)
             }
        }
    }


    override fun fetchAllCategories() {
        viewModelScope.launch {
            // Results keep array order: index 0 holds the all-types sub types shown in types,
            // index 1 the types that key optionsByType.
            val availableTypesAndSubTypes = fetchAll(
                arrayOf(
                    { repository.fetchSubTypes(FilterIds.AllTypes.id) },
                    { repository.fetchTypes() },
                )
            )
            // States are published for success and failure alike, before any data is applied.
            publishStates(listOf(availableTypesAndSubTypes))
            if (availableTypesAndSubTypes is Success) {
                (availableTypesAndSubTypes.data?.get(0) as? ApiResponse<*>)?.payload?.run { types.value = this as List<FilterItem> }
                (availableTypesAndSubTypes.data?.get(1) as? ApiResponse<*>)?.payload?.run {
                    val availableTypes =  this  as List<FilterItem>
                    val optionsWithEmptySubTypesByTypes = availableTypes.associateWith { mutableMapOf<FilterOption, List<FilterItem>>() }
                    // LinkedHashMap keeps fetched type order for the index lookup in
                    // selectedTypeOrDefault and is the map loadOptions casts to MutableMap and
                    // fills.
                    optionsByType.value = LinkedHashMap(optionsWithEmptySubTypesByTypes)
                }

            }
        }
    }

    /**
     * The fragment dismisses the search dialog when closeEvent fires.
     */
    override fun selectedType(type: FilterItem) {
        selectedName.set(type.name)
        selectedTypeId = type.id
        closeEvent.postValue(true)
    }

    override fun onItemAction(item: FilterItem, onComplete: () -> Unit) {
    }

    override fun onItemSecondaryAction(item: FilterItem, onComplete: () -> Unit) {
    }

    override fun onItemLongPressed(item: FilterItem) {
    }

    override fun onItemCleared(item: FilterItem) {
    }

    /**
     * A zero rating is cleared to match how the fragment shows 0 as blank.
     */
    val onRatingChanged = { rating: String ->
         if (rating.isNotEmpty() && rating.toLong() == 0L) {
             ratingText.set(null)
        }
    }


}
