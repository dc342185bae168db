/*
 * Loads a ticket's available actions and its first page of messages in one combined request, then
 * exposes the messages as a paged list. onStart launches that fetch and wires `result` so that
 * each data source factory posted to `requests` produces a fresh paged list. The action methods
 * each run one repository call for `eventId` through runRequest and set `loaded` to true only on
 * Success. fetchActions reads `eventId`, so it should be set before onStart.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.ActionsDataSource
import common.ChatMessage
import kotlinx.coroutines.launch

class ActionsViewModel(
    val repository: TicketService,
    dependencies: AppContext
) : BaseViewModel(dependencies), ActionsHandler {

    /**
     * Assigned only in onStart, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var result: LiveData<PagedList<ChatMessage>>

    /**
     * Stays -1 until a caller assigns it, and every repository call below uses it.
     */
    var eventId:Long = -1L

    val loaded = StateLiveData<Boolean>()
    val message = StateLiveData<String>()
    val actions = StateLiveData<List<TicketAction>>()
    /**
     * Each factory posted here replaces the list that `result` emits.
     */
    private var requests = StateLiveData<BaseDataSourceFactory<ChatMessage>>()
    val refreshing = StateLiveData<Boolean>()
    /** An attachment's URL that the screen is to open or download. */
    val downloadUrl = SingleLiveEvent<String>()

    override fun onStart() {
        viewModelScope.launch {
            fetchActions()
        }

        // Pages hold 40 items, and the next page starts loading once the list is within 20 items
        // of the loaded end.
        val config = PagedList.Config.Builder()
            .setPageSize(40)
            .setPrefetchDistance(20)
            .build()
        // every posted request gets its own paged list
        result = requests.switchMap { factory ->
            LivePagedListBuilder(factory, config).build()
        }
    }

    override fun bindResult(result: ActionEntry) {

    }

    override fun clearResult(result: ActionEntry) {

    }

    override fun fetchResult(result: ActionEntry, onSuccess: (() -> Unit)?) {
        viewModelScope.launch {
            // On Success, onSuccess runs before `loaded` is set. Any other result leaves both
            // untouched.
            if(runRequest { repository.reassignToUser(eventId, result.customResult) } is Success)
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
            if(runRequest { repository.reassignToDepartment(eventId, result.customResult) } is Success)
            {
                onSuccess?.invoke()
                loaded.value = true
            }
        }
    }

    /**
     * These four suspend helpers each run one repository call for `eventId`, so callers must
     * invoke them from a coroutine.
     */
    suspend fun fetchStatus() {
        if( runRequest { repository.forMyAction(ticketId = eventId) } is Success) {
            loaded.value = true
        }
    }

    suspend fun fetchVersion() {
        if( runRequest { repository.startWorking(pageId = eventId) } is Success) {
            loaded.value = true
        }
    }

    suspend fun fetchMediaItem() {
        if( runRequest { repository.acceptReassign(pageId = eventId) } is Success) {
            loaded.value = true
        }
    }

    suspend fun fetchDetails() {
        if( runRequest { repository.acceptTicketSolution(pageId = eventId) } is Success) {
            loaded.value = true
        }
    }

    class ActionsRequest(private val viewModel: ActionsViewModel,
                         private val id:Int?,
                         private val items:List<ChatMessage>,
                         private val eventId: Long,
                         image: BaseViewModel) : BaseDataSourceFactory<ChatMessage>(
        image
    ) {
        /**
         * The image argument is ignored, and the data source is built from the fields captured by
         * the factory.
         */
        override fun createDataSource(image: BaseViewModel): BaseDataSource<ChatMessage> =
            ActionsDataSource(viewModel,id,items,eventId)
    }

    companion object {
        private fun postRequest(viewModel: ActionsViewModel, id: Int?,items: List<ChatMessage>, eventId: Long) {
            viewModel.requests.value = ActionsRequest(viewModel,id,items,eventId,viewModel)
        }
    }

    private suspend fun fetchActions() {
        val eventIdRequest = TicketMessagesBody(eventId).apply { pageNumber = 1 }
        // The first casts below read index 0 as the actions response and index 1 as the messages
        // response, which matches the order of the lambdas here.
        val response = runAll(
            { repository.ticketActions(ticketId = eventId) },
            { repository.sendMessages(eventIdRequest) }
        )
        if (response is Success) {
            val actionsResponse = response.value[0] as ApiResponse<MutableList<TicketAction>>
            actions.value = actionsResponse.data

            val messageResponse = response.value[1] as ApiResponse<MessageResult>
            // Null items become an empty list and a null totalCount becomes 0 before the factory
            // is posted.
            messageResponse.data?.let { postRequest(this, 2131296779, it.items ?: emptyList(), it.totalCount ?: 0L) }
        }
        // Runs whether or not the combined request succeeded.
        handleResults(listOf(response))
    }
}
