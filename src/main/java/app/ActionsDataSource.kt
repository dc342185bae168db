/*
 * Supplies paged chat messages for an event. The first page comes straight from the messages
 * already held. Later pages are fetched through the view model's repository, using the page number
 * and size. The last reported total is kept between pages, so loading stops once the view model's
 * result list holds that many messages.
 */
package app

import androidx.lifecycle.viewModelScope
import androidx.paging.PageKeyedDataSource
import common.ChatMessage
import kotlinx.coroutines.launch
import o.ActionsViewModel
import o.ApiResponse
import o.BaseDataSource
import o.MessageResult
import o.Success
import o.TicketMessagesBody
import java.util.ArrayList

class ActionsDataSource(
    private val viewModel: ActionsViewModel,
    private val maxSize: Int?,
    private val initialItems: List<ChatMessage>?,
    private var totalCount: Long?,
) :
    BaseDataSource<ChatMessage>(viewModel) {

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Long>,
        callback: PageKeyedDataSource.LoadInitialCallback<Long, ChatMessage>,
    ) {

        viewModel.viewModelScope.launch {
            // no previous page, the next page to load is 2
            callback.onResult(initialItems ?: emptyList(), null, 2L)
        }
    }

    override suspend fun loadPage(page: Int, size: Int): List<ChatMessage> {
        // Skips the request when the results already loaded reach the known total; for example, a
        // total of 40 with 40 loaded returns an empty page. A null total never stops loading.
        if (totalCount?.let {
                (viewModel.result.value?.size?.toLong() ?: 0L) >= it
            } == true)
            return ArrayList()


        val value = TicketMessagesBody(viewModel.eventId, pageSize = size)
        value.pageNumber = page
        val p_result = viewModel.runRequest(maxSize) {
            viewModel.repository.sendMessages(value)
        }
        // This is overwritten after every request, so a response without a total clears the stop
        // check for the next page.
        totalCount =
            (((p_result.value) as ApiResponse<*>?)?.data as MessageResult?)?.totalCount
        when (p_result) {
            is Success -> {
                return (((p_result.value) as ApiResponse<*>).data as MessageResult).items
                    ?: ArrayList()
            }
            else -> return ArrayList()
        }
    }
}
