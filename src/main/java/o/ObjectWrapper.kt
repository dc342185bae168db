package o

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

open class ObjectWrapper(
    val defaultViewModelProviderFactory: NumberUtils,
    val optionalApiSettings: ClientSettings.OptionalApiSettings,
    private val lifecycle: SchedulerProvider
) : WebImage(lifecycle) {

    val mediaSessionToken: MutableLiveData<StatusEvent> = MutableLiveData()
    private var savedStateRegistry: MutableLiveData<ImageManager.ImageRequest<SearchItem>> = MutableLiveData()
    val queryChannel: BroadcastChannel<String> = ConflatedBroadcastChannel()
    var playbackState: ObservableField<String> = ObservableField()
    var parcelableVolumeInfo: ImageManager.MutableState<SearchItem> = ImageManager.MutableState()
    var contentView: ContentConfig? = null
    var lastCustomNonConfigurationInstance: VersionPolicy.TicketRequest? = null
    var onBackPressedDispatcher: SupportFragmentWrapper? = null
    lateinit var viewModelStore: ImageManager.OnImageLoadedListener
    private var customActionCount: Int? = null
    private lateinit var activityResultRegistry: IObjectWrapper.Stub
    lateinit var pagedItems: LiveData<PagedList<SearchItem>>
    var resultReceiver: String? = null

    final override fun load() {
        loadState = DataBufferRef.COMPLETED
        // Each settled query replaces the data source factory, which rebuilds the paged list.
        viewModelScope.launch {
            queryChannel.asFlow()
                .debounce(300)
                .distinctUntilChanged()
                .flowOn(lifecycle.dispatchers.background())
                .flatMapLatest { query -> flow { emit(query) } }
                .collect { query -> search(query) }
        }
        val config = PagedList.Config.Builder()
            .setPageSize(40)
            .setPrefetchDistance(20)
            .build()
        // pagedItems exists only after load(); reading it earlier throws.
        pagedItems = Transformations.switchMap(savedStateRegistry) { factory ->
            LivePagedListBuilder(factory, config).build()
        }
        viewModelScope.launch {
            // Seeds an empty query so the paged list gets its first data source. It still waits
            // out the 300 ms debounce, and a later empty submit is dropped as a repeat.
            queryChannel.send("")
        }
    }

    suspend fun loadItems(input: DataResult<List<SearchItem>>): DataResult<IObjectWrapper.Stub.SearchResponse> {
        val outcome = executeRequest { input }
        if (outcome is RequestSuccess) {
            val items = outcome.value.data
            // Filters by the field's current text, read when the page loads.
            val filtered = filterByTitle(items, playbackState.get() ?: "")
            return DataResult(IObjectWrapper.Stub.SearchResponse(filtered, filtered.size))
        }
        // A failed request yields an empty list with a count of 0, not an error.
        return DataResult(IObjectWrapper.Stub.SearchResponse(emptyList(), 0))
    }

    // Keeps the items whose title contains the query, ignoring case.
    private fun filterByTitle(items: List<SearchItem>, query: String): List<SearchItem> {
        if (items.isEmpty()) {
            return emptyList()
        }
        // An empty query matches every title.
        return items.filter { it.title.contains(query, ignoreCase = true) }
    }

    private fun search(query: String) {
        // Setting value requires the main thread; flowOn moves only the upstream steps, so collect
        // stays on viewModelScope's dispatcher.
        savedStateRegistry.value = object : ImageManager.ImageRequest<SearchItem>(this) {
            override fun createDataSource(viewModel: WebImage): ImageManager.ImageReceiver<SearchItem> {
                // Each new data source replaces the stored one, so only the latest is kept.
                activityResultRegistry = IObjectWrapper.Stub(
                    this@ObjectWrapper,
                    LifecycleDelegate(query, customActionCount, listener = viewModelStore),
                    2131296785
                )
                return activityResultRegistry
            }
        }
    }

    fun submitQuery() {
        viewModelScope.launch {
            // A null field is sent as an empty query.
            queryChannel.send(playbackState.get() ?: "")
        }
    }
}
