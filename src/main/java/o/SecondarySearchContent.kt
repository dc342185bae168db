package o

import o.DialogParams as DialogConfig
import app.SearchResultInterface
import app.SearchResultItem

/**
 * The wrong-assignment screen's second search: the sub types of the type picked in the first one
 * (DynamiteModule), for the ticket's service or complaint; the pick applies with no confirm dialog.
 */
class SecondarySearchContent(private val typeId: Int?) : SearchType() {

    override suspend fun search(viewModel: ObjectWrapper, query: LifecycleDelegate): ApiResponse<SearchResponse> {
        val request: VersionPolicy.TicketRequest = viewModel.ticketRequest!!
        val ticketId = request.ticketId.toInt()
        val type = typeId ?: return ApiResponse(SearchResponse(emptyList(), 0))
        val settings = viewModel.optionalApiSettings
        val options = if (request.requestType == AccountType.COMPLAINT.apiCode) settings.getBetween(type, ticketId) else settings.getRange(type, ticketId)
        return viewModel.loadItems(ApiResponse(options.data?.map { SearchResultItem(it.value, it.text) }, options.code, options.message))
    }

    override suspend fun handleSelection(
        resultInterface: SearchResultInterface,
        item: SearchResultItem?,
        showDialog: (DialogConfig) -> Unit,
        dismiss: () -> Unit,
        title: String,
        tag: String
    ) {
        resultInterface.onResultSelected(item, dismiss)
    }

    override fun filterResults(response: SearchResponse): SearchResponse = response
}
