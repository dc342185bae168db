package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The notification list's view model (NotificationListFragment, o/ScopeUtil.kt): the user's
 * notifications page by page (paginator), a tap opens a notification's item through navigation,
 * and write clears them all.
 */
class RetainForClient(
    private val api: isAtLeastLollipop,
    override val navigation: NavigationContract,
    appContext: AppContext
) : BaseViewModel(appContext), NavigationHolder {

    val paginator = Paginator()

    val notifications: LiveData<PagedList<WatchItem>> = LivePagedListBuilder(paginator, PAGE_SIZE).build()

    /** Reads one page (pages count from 0); null when the request failed. */
    private fun loadPage(pageNumber: Int, pageSize: Int): isAtLeastO? = runBlocking {
        val result = runRequest(silent = true) { api.write(ClientSettings.Builder(pageNumber = pageNumber, pageSize = pageSize)) }
        ((result as? Success)?.value as? ApiResponse<*>)?.data as? isAtLeastO
    }

    private fun clearAll() {
        viewModelScope.launch {
            if (runRequest { api.clearAll() } is Success) paginator.refresh()
        }
    }

    /** The pages of notifications: the list asks for the next page as its last rows show. */
    inner class Paginator : DataSource.Factory<Int, WatchItem>() {
        private var source: PageSource? = null

        override fun create(): DataSource<Int, WatchItem> = PageSource().also { source = it }

        /** Asks the list for the rows after the last one loaded (the next page, if any). */
        fun read() {
            notifications.value?.let { list -> if (list.size > 0) list.loadAround(list.size - 1) }
        }

        /** Reads the list again from its first page. */
        fun refresh() {
            source?.invalidate()
        }
    }

    inner class PageSource : PageKeyedDataSource<Int, WatchItem>() {
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, WatchItem>) {
            val items = loadPage(0, PAGE_SIZE)?.items.orEmpty()
            callback.onResult(items, null, if (items.size >= PAGE_SIZE) 1 else null)
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, WatchItem>) {
            val items = loadPage(params.key, params.requestedLoadSize)?.items.orEmpty()
            callback.onResult(items, if (items.size >= params.requestedLoadSize) params.key + 1 else null)
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, WatchItem>) {
            callback.onResult(emptyList(), null)
        }
    }

    companion object {
        private const val PAGE_SIZE = 20

        /** Clears all the notifications of the user. */
        @JvmStatic
        fun write(viewModel: RetainForClient) {
            viewModel.clearAll()
        }
    }
}
