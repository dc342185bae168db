/*
 * Holds the state of a ticket filter form: text fields and picked items that a data-bound layout
 * reads and writes, plus lists of statuses, options and sub types loaded through the repository
 * and a FilterSelection. onStart runs fetchAllCategories, which fills the status list and builds
 * optionsByType with an empty option map for each item read from repository.read(). A type click
 * creates the selection, reuses the options cached for that type or fetches them, and reloads the
 * status list. Checking an option fills subTypes through the selection. Choices go into
 * filterParams, which the fragment sets before use and hands to the host when applyEvent fires.
 */
package o

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * repository supplies both the status list and the type list; filterKeys is only passed on to
 * FilterSelections.create.
 */
class Clock(
    private val repository: DynamiteModule.DynamiteLoaderClassLoader,
    private val filterKeys: TicketService,
    dependencies: AppContext,
    app: ContextProvider
): BaseViewModel(dependencies), FilterViewModelApi, FilterItemListener {

    override val ticketTypeLabelLiveData = SingleLiveEvent<Int>()
    override val ticketSubTypeLabelLiveData = SingleLiveEvent<Int>()
    /**
     * Set by the fragment in onViewCreated before any handler runs; selectedType and
     * setPassAvailable write into it.
     */
    lateinit var filterParams: FilterRequestModel
    /**
     * Created anew on each type click; selectedTypeOrDefault, onOptionChecked and loadOptions read
     * it, so they throw until a type has been clicked.
     */
    lateinit var selection: FilterSelection
    /**
     * Id of the status last picked in the list dialog, set by selectedType.
     */
    var selectedTypeId = 0


    /**
     * Statuses shown in the search list dialog; replaced by both fetchAllCategories and
     * loadSubTypes.
     */
    val types = StateLiveData<List<TicketItem>>()
    /**
     * Options for the type last clicked, posted either from the cache or from loadOptions.
     */
    val options = StateLiveData<List<TicketTypeItem>>()
    /**
     * Filled by selection.apply when an option with children is checked.
     */
    val subTypes = StateLiveData<List<TicketItem>>()

   /**
    * The Age, Height and Weight pairs hold the text of dateFrom/dateTo,
    * createDateFrom/createDateTo and lastUpdateDateFrom/lastUpdateDateTo, as the fragment fills
    * them.
    */
   val minAgeText = ObservableField<String>()
   val maxAgeText = ObservableField<String>()
   val minHeightText = ObservableField<String>()
   val maxHeightText = ObservableField<String>()
   val minWeightText = ObservableField<String>()
   val maxWeightText = ObservableField<String>()
   /**
    * Text of ticketNumber; empty when that is 0 or absent, and cleared by onRatingChanged when the
    * input parses to zero.
    */
   val ratingText = ObservableField<String>()
   val nameText = ObservableField<String>()
   val selectedType = ObservableField<TicketItem>()
   val currentType = ObservableField<TicketItem?>()
   val currentOption = ObservableField<TicketTypeItem?>()
   val currentSubType = ObservableField<TicketItem?>()
   /**
    * Name of the picked status; starts from the filter's extra.
    */
   val selectedName = ObservableField<String?>()

   /**
    * Starts as FilterRequestModel.create() and is replaced by the host's filter when the fragment
    * has one.
    */
   lateinit var defaultParams: FilterRequestModel

    /**
     * Both become false when the GATE_PASS type is clicked and true for any other type;
     * subTypeEnabled also follows onOptionChecked.
     */
    val typeEnabled = ObservableField(true)
    val subTypeEnabled = ObservableField(true)

    val minAgeLabel = SingleLiveEvent<Int>()
    val maxAgeLabel = SingleLiveEvent<Int>()
    val minHeightLabel = SingleLiveEvent<Int>()
    val maxHeightLabel = SingleLiveEvent<Int>()

    /**
     * The fragment observes applyEvent to hand filterParams to the host, and closeEvent to dismiss
     * the status list.
     */
    val applyEvent = SingleLiveEvent<Boolean>()
    val closeEvent = SingleLiveEvent<Boolean>()

    init {
        defaultParams = FilterRequestModel.create()
    }

    /**
     * list of type and corresponding
     * map of subTypes that is
     *    current options and
     *    options child sub types
     */
    var optionsByType = StateLiveData<Map<TicketItem, Map<TicketTypeItem, List<TicketItem>>>>()

    /**
     * Read current selection
     * set select in selection
     * load options
     */
    val onTypeClick = { option: Any, position: Int ->
        val optionId = (option as TicketItem).id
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
            // Cache hit: a non-empty option map stored earlier by loadOptions for this type is
            // reused, so its keys are posted without a request.
            if (optionsByType.value?.get(selectedTypeOrDefault())?.isNotEmpty() == true) {
                val selectedTypeOptions = optionsByType.value?.get(selectedTypeOrDefault())?.keys?.toMutableList() ?: mutableListOf()
                options.postValue(selectedTypeOptions)
            } else {
                // Cache miss, either no map or the empty one built by fetchAllCategories, so
                // options are fetched in the background.
                viewModelScope.launch {
                    loadOptions(position)
                }
            }
        }else {
             typeEnabled.set(false)
             subTypeEnabled.set(false)
        }

        loadSubTypes(position)
    }

    /**
     * Sub types stay enabled only while the option has sub types; one without them leaves
     * the sub types shown unchanged.
     */
    val onOptionChecked = { option: Any, position: Int ->
        val isActive = (option as TicketTypeItem).hasChildren
        subTypeEnabled.set(isActive)
        if (isActive) selection.apply(option, optionsByType.value?.get(selectedTypeOrDefault()), subTypes, position )
    }

    /**
     * Index comes from key position, so key order must match insertion order. Gives TicketItem()
     * when optionsByType has no value yet; needs selection set first.
     */
    fun selectedTypeOrDefault(): TicketItem {
         // Example: keys with ids [3, 7] and selection.current() 7 give index 1 and the second
         // key; an id not among the keys gives -1, getOrNull returns null and TicketItem() comes
         // back.
         val selectedIndex = optionsByType.value?.keys?.map { it.id }?.indexOf(selection.current()) ?: 0
         return optionsByType.value?.keys?.toList()?.getOrNull(selectedIndex)?: TicketItem()
     }

    /**
     * selectedOption only goes to runRequest; the fetch uses currentType's id, falling back to
     * FilterIds.AllTypes.id when there is no current type or its id is 0.
     */
    private fun loadSubTypes(selectedOption: Int? = null) {
        // Captured before the request so the earlier pick can be put back into the new list.
        val previousSelectedType: TicketItem? = selectedType.get()
        viewModelScope.launch {
            val fetched = runRequest(selectedOption) {
                repository.remoteVersion.ticketStatusesForRequestType(currentType.get()?.id.takeIf { it != 0 }?: FilterIds.AllTypes.id)
            }
            if (fetched is Success) {
                fetched.value.data?.let { availableTypes ->
                    types.value = availableTypes
                    // Restored only when the new list holds an equal item, and only after a 100 ms
                    // pause.
                    if (availableTypes.contains(previousSelectedType)) {
                        delay(100)
                        selectedType.set(previousSelectedType)

                    }
                }
            }
        }
    }

    /**
     * Fetches options through the current selection and caches them under the key from
     * selectedTypeOrDefault, each with an empty sub type list, so the next click on that type
     * skips the request.
     */
    suspend fun loadOptions(selectedOption: Int) {
        val fetchedOptions = runRequest(selectedOption) {
            with(selection) {
                fetchOptions()
            }
        }
        if (fetchedOptions is Success) {
              fetchedOptions.value.data?.let { availableOptions ->

                  val updatableOptions =  optionsByType.value as MutableMap<TicketItem, Map<TicketTypeItem, List<TicketItem>>>?
                  val optionWithEmptySubTypes = availableOptions.associateWith { mutableListOf<TicketItem>() }.toMutableMap()
                  // In this class optionsByType only ever receives a LinkedHashMap, so it can be
                  // written in place; with no value yet nothing is cached, but options are still
                  // posted.
                  updatableOptions?.set(selectedTypeOrDefault(), optionWithEmptySubTypes)
                  options.postValue(availableOptions)
             }
        }
    }


    override fun onStart() {
        fetchAllCategories()
    }

    /** Records the picked request type in the filter while one is picked (available), else clears it. */
    private fun setPassAvailable(available: Boolean) {
        // The id comes from currentType, not from the clicked option, and is 0 when currentType is
        // empty.
        filterParams.ticketTypeId = if (available) currentType.get()?.id ?: 0 else 0
    }

    override fun fetchAllCategories() {
        viewModelScope.launch {
            // Results are read by position, index 0 from the status call and index 1 from
            // repository.read(), so this order must stay as it is.
            val availableTypesAndSubTypes = runAll(
                { repository.remoteVersion.ticketStatusesForRequestType(FilterIds.AllTypes.id) },
                { repository.read() },
            )
            handleResults(listOf(availableTypesAndSubTypes))
            if (availableTypesAndSubTypes is Success) {
                (availableTypesAndSubTypes.value[0] as? ApiResponse<*>)?.data?.run { types.value = this as List<TicketItem> }
                (availableTypesAndSubTypes.value[1] as? ApiResponse<*>)?.data?.run {
                    val availableTypes =  this  as List<TicketItem>
                    val optionsWithEmptySubTypesByTypes = availableTypes.associateWith { mutableMapOf<TicketTypeItem, List<TicketItem>>() }
                    // LinkedHashMap keeps key order equal to list order, which the index lookup in
                    // selectedTypeOrDefault needs, and stays mutable for loadOptions.
                    optionsByType.value = LinkedHashMap(optionsWithEmptySubTypesByTypes)
                }

            }
        }
    }

    /**
     * Called from the status list dialog: records the status id and name in the filter, then posts
     * closeEvent so the fragment dismisses that dialog.
     */
    override fun selectedType(type: TicketItem) {
        selectedName.set(type.name)
        selectedTypeId = type.id
        filterParams.ticketStatusId = type.id
        filterParams.extra = type.name
        closeEvent.postValue(true)
    }

    /**
     * The list item callbacks from here down to onItemCleared do nothing in this view model.
     */
    override fun onItemAction(item: TicketItem, onComplete: () -> Unit) {
    }

    override fun onItemSecondaryAction(item: TicketItem, onComplete: () -> Unit) {
    }

    override fun onItemLongPressed(item: TicketItem) {
    }

    override fun onItemCleared(item: TicketItem) {
    }

    /**
     * Clears the field when the input parses to zero, e.g. "0" or "000"; "" and "12" are left as
     * typed.
     */
    val onRatingChanged = { rating: String ->
         if (rating.isNotEmpty() && rating.toLong() == 0L) {
             ratingText.set(null)
        }
    }


}
