package app

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import o.isMutable
import java.util.ArrayList

class ActionsDataSource(
    private val viewModel: ActionsViewModel,
    private val maxSize: Int?,
    private val initialItems: List<PageItem>?,
    private var totalCount: Long?,
) :
    BasePagedDataSource(viewModel) {

    override fun loadInitial(
        params: KeyedDataSource.InitialParams,
        callback: KeyedDataSource.InitialCallback,
    ) {

        // The initial page comes from the supplied items, with no request made.
        viewModel.viewModelScope.launch(isMutable.write()) {
            // no previous page, the next page to load is 2
            callback.onResult(initialItems ?: emptyList(), null, 2L)
        }
    }

    override suspend fun loadPage(page: Int, size: Int): List<PageItem> {
        // Stops without a request once the loaded count reaches totalCount. A null totalCount
        // never stops paging.
        if (totalCount?.let {
                ((viewModel.loadedItems?.value as ItemList?)?.size?.toLong() ?: 0L) >= it
            } == true)
            return ArrayList()


        val value = PageRequest(viewModel.query)
        value.pagination?.page = page
        val p_result = viewModel.request(maxSize) {
            viewModel.repository.fetchPage(value)
        }
        // Refreshed from every response, including failures. A missing response sets it to null,
        // which turns off the stop check above.
        totalCount =
            (((p_result.response) as ApiResponse?)?.data as PageData?)?.totalCount
        when (p_result) {
            is RequestSuccess -> {
                // Null items give an empty page.
                return (((p_result.body) as ApiResponse).data as PageData).items
                    ?: ArrayList()
            }
            else -> return ArrayList()
        }
    }
}
