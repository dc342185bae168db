package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.launch

class ActionsViewModel(
    private val repository: ActionsRepository,
    contextProvider: ContextProvider,
    dependencies: ViewModelDependencies
) : BaseViewModel(dependencies), ActionsHandler {

    /**
     * Reading this before start() assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var result: LiveData<PagedList<ActionItem>>

    /**
     * Every API call reads this, so it must be set before start(); until then the calls go out
     * with -1.
     */
    var eventId:Long = -1L

    val loaded = ObservableState<Boolean>()
    val message = ObservableState<String>()
    val actions = ValueLiveData<List<ActionsModel>>()
    private var requests = ValueLiveData<BaseDataSourceFactory<ActionItem>>()
    val refreshing = ObservableState<Boolean>()

    override fun start() {
        viewModelScope.launch {
            fetchActions()
        }

        // With prefetch 20, the next page of 40 is requested once scrolling comes within 20 items
        // of the end.
        val config = PagedList.Config.Builder()
            .setPageSize(40)
            .setPrefetchDistance(20)
            .build()
        // every posted request gets its own paged list
        result = Transformations.switchMap(requests) { factory ->
            LivePagedListBuilder(factory, config).build()
        }
    }

    override fun bindResult(result: ActionEntry) {

    }

    override fun clearResult(result: ActionEntry) {

    }

    override fun fetchResult(result: ActionEntry, onSuccess: (() -> Unit)?) {
        viewModelScope.launch {
            // A reply that is not Success skips the callback and leaves loaded unchanged.
            if(reply { repository.api.fetchResult(eventId, result.customResult) } is Success)
            {
                onSuccess?.invoke()
                loaded.value = true
            }

        }
    }

    override fun showResult(result: ActionEntry) {

    }

    override fun loadResult(result: ActionEntry, onSuccess: (() -> Unit)?) {
        viewModelScope.launch {
            if(reply { repository.api.loadResult(eventId, result.customResult) } is Success)
            {
                onSuccess?.invoke()
                loaded.value = true
            }
        }
    }

    private suspend fun fetchStatus() {
        if( reply { repository.api.fetchStatus(eventId = eventId) } is Success) {
            loaded.value = true
        }
    }

    private suspend fun fetchVersion() {
        if( reply { repository.api.fetchVersion(eventId = eventId) } is Success) {
            loaded.value = true
        }
    }

    private suspend fun fetchMediaItem() {
        if( reply { repository.api.fetchMediaItem(eventId = eventId) } is Success) {
            loaded.value = true
        }
    }

    private suspend fun fetchDetails() {
        if( reply { repository.api.fetchDetails(eventId = eventId) } is Success) {
            loaded.value = true
        }
    }

    class ActionsRequest(private val viewModel: ActionsViewModel,
                         private val id:Int?,
                         private val items:List<ActionsModel>,
                         private val eventId: Long,
                         image: BaseViewModel) : BaseDataSourceFactory<ActionItem>(
        image
    ) {
        override fun createDataSource(image: BaseViewModel): BaseDataSource<ActionItem> =
            ActionsDataSource(viewModel,id,items,eventId)
    }

    companion object {
        private fun postRequest(viewModel: ActionsViewModel, id: Int?,items: List<ActionsModel>, eventId: Long) {
            viewModel.requests.value = ActionsRequest(viewModel,id,items,eventId,viewModel)
        }
    }

    private suspend fun fetchActions() {
        // The limit of 40 matches the page size used in start().
        val eventIdRequest = EventRequest(eventId).apply { builder?.limit = 40 }
        val response = writeAll(
            { repository.api.fetchActions(eventId = eventId) },
            { repository.fetchMessage(eventIdRequest) }
        )
        if (response is Success) {
            // The indices follow the order of the lambdas passed to writeAll: 0 holds the actions
            // reply, 1 the message reply.
            val actionsResponse = response.data?.get(0) as ApiResponse<MutableList<ActionsModel>>
            actions.value = actionsResponse.data

            val messageResponse = response.data?.get(1) as ApiResponse<MessageResponse>
            // A new request is posted only when the message reply has data; each post replaces the
            // factory, so the switchMap in start() builds a fresh paged list.
            messageResponse.data?.let { postRequest(this, 2131296779, it.actions, it.eventId) }
        }
        // This runs on failure as well as on success.
        handleResources(listOf(response))
    }
}
