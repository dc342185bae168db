package o

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import o.DialogParams as DialogConfig
import app.SearchResultInterface
import app.SearchResultItem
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

/**
 * The search screen's view model (app.SearchFragment): the typed query (playbackState) is debounced,
 * each settled query rebuilds the paged result list (pagedItems) from searchType's search, a picked row
 * goes to selectedItem, and the confirmed pick goes to resultListener (the search dialog's listener).
 */
open class ObjectWrapper(
    val repository: NamedThreadFactory,
    val optionalApiSettings: ClientSettings.OptionalApiSettings,
    private val lifecycle: AppContext
) : BaseViewModel(lifecycle), SearchResultInterface {

    /** The confirm dialog the screen should show for a pick (DialogConfig from searchType). */
    val searchRequest: MutableLiveData<DialogConfig> = MutableLiveData()
    private var savedStateRegistry: MutableLiveData<BaseDataSourceFactory<SearchResultItem>> = MutableLiveData()
    val queryChannel: BroadcastChannel<String> = ConflatedBroadcastChannel()
    var playbackState: ObservableField<String> = ObservableField()
    /** The row the user picked (null: an empty pick). */
    val selectedItem: SingleLiveEvent<SearchResultItem?> = SingleLiveEvent()
    var mSelectedTicketType: model.RequestType? = null
    /** The wrong-assignment ticket the search was opened for, if any. */
    var ticketRequest: VersionPolicy.TicketRequest? = null
    var searchType: SearchType? = null
    /** Rows report their click here (search_list_item's binding). */
    @JvmField
    val itemListener = ItemListener { item -> selectedItem.update(item) }
    /** The department the search is limited to (-1: none). */
    var searchTicketDepartmentId: Int = -1
    /** Receives the confirmed pick (the search dialog's listener). */
    var resultListener: SearchResultInterface? = null
    private lateinit var activityResultRegistry: SearchPageSource
    private val config = PagedList.Config.Builder()
        .setPageSize(40)
        .setPrefetchDistance(20)
        .build()
    // Each new data source factory (one per settled query) rebuilds the paged list.
    val pagedItems: LiveData<PagedList<SearchResultItem>> = savedStateRegistry.switchMap { factory ->
        LivePagedListBuilder(factory, config).build()
    }
    var mConfirmTicketActionCaption: String = ""
    val paginator = Paginator()

    final override fun onStart() {
        loadState = app.TaskState.COMPLETED
        // Each settled query replaces the data source factory, which rebuilds the paged list.
        viewModelScope.launch {
            queryChannel.asFlow()
                .debounce(300)
                .distinctUntilChanged()
                .flowOn(lifecycle.io)
                .flatMapLatest { query -> flow { emit(query) } }
                .collect { query -> search(query) }
        }
        viewModelScope.launch {
            // Seeds an empty query so the paged list gets its first data source. It still waits
            // out the 300 ms debounce, and a later empty submit is dropped as a repeat.
            queryChannel.send("")
        }
    }

    suspend fun loadItems(input: ApiResponse<List<SearchResultItem>>): ApiResponse<SearchResponse> {
        val outcome = runRequest { input }
        if (outcome is Success) {
            val items = outcome.value.data.orEmpty()
            // Filters by the field's current text, read when the page loads.
            val filtered = filterByTitle(items, playbackState.get() ?: "")
            return ApiResponse(SearchResponse(filtered, filtered.size))
        }
        // A failed request yields an empty list with a count of 0, not an error.
        return ApiResponse(SearchResponse(emptyList(), 0))
    }

    // Keeps the items whose title contains the query, ignoring case.
    private fun filterByTitle(items: List<SearchResultItem>, query: String): List<SearchResultItem> {
        if (items.isEmpty()) {
            return emptyList()
        }
        // An empty query matches every title.
        return items.filter { it.title.contains(query, ignoreCase = true) }
    }

    private fun search(query: String) {
        // Setting value requires the main thread; flowOn moves only the upstream steps, so collect
        // stays on viewModelScope's dispatcher.
        savedStateRegistry.value = object : BaseDataSourceFactory<SearchResultItem>(this) {
            override fun createDataSource(image: BaseViewModel): BaseDataSource<SearchResultItem> {
                // Each new data source replaces the stored one, so only the latest is kept.
                activityResultRegistry = SearchPageSource(
                    LifecycleDelegate(query, searchTicketDepartmentId.takeIf { it != -1 }, serviceRequestType = mSelectedTicketType)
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

    /** Hands the confirmed pick to the dialog's listener; without one, just closes the dialog. */
    override fun onResultSelected(item: SearchResultItem?, dismiss: () -> Unit) {
        resultListener?.onResultSelected(item, dismiss) ?: dismiss()
    }

    /** What a search result row calls when it is tapped. */
    fun interface ItemListener {
        fun onItemSelected(item: SearchResultItem?)
    }

    /** The pages of one query's results: searchType's search, filtered by searchType. */
    inner class SearchPageSource(private val request: LifecycleDelegate) : BaseDataSource<SearchResultItem>(this) {
        /** The count the last page reported; no page is asked for past it. */
        private var totalCount = Int.MAX_VALUE

        override suspend fun loadPage(page: Int, size: Int): List<SearchResultItem> {
            val type = searchType ?: return emptyList()
            if (page * size >= totalCount) return emptyList()
            request.pageNumber = page
            request.pageSize = size
            val result = runRequest(silent = true) { type.search(this@ObjectWrapper, request) }
            val response = (result as? Success)?.value?.data ?: return emptyList()
            val filtered = type.filterResults(response)
            totalCount = filtered.totalCount
            return filtered.items.orEmpty()
        }

        override fun loadInitial(params: LoadInitialParams<Long>, callback: LoadInitialCallback<Long, SearchResultItem>) {
            viewModelScope.launch {
                // The first page has the size of the later ones, so the pages do not overlap.
                val items = loadPage(0, config.pageSize)
                callback.onResult(items, null, if (items.isEmpty()) null else 1L)
            }
        }
    }

    /** Asks the list for the rows after the last one loaded (the next page, if any). */
    inner class Paginator {
        fun loadMore() {
            pagedItems.value?.let { list -> if (list.size > 0) list.loadAround(list.size - 1) }
        }
    }
}
