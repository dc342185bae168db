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
class NotificationListViewModel(
    private val api: NotificationApi,
    override val navigation: NavigationContract,
    appContext: AppContext
) : BaseViewModel(appContext), NavigationHolder {

    val paginator = Paginator()

    val notifications: LiveData<PagedList<NotificationItem>> = LivePagedListBuilder(paginator, PAGE_SIZE).build()

    /** Reads one page (pages count from 0); null when the request failed. */
    private fun loadPage(pageNumber: Int, pageSize: Int): NotificationPage? = runBlocking {
        val result = runRequest(silent = true) { api.notificationPage(ClientSettings.Builder(pageNumber = pageNumber, pageSize = pageSize)) }
        ((result as? Success)?.value as? ApiResponse<*>)?.data as? NotificationPage
    }

    private fun clearAll() {
        viewModelScope.launch {
            if (runRequest { api.clearAll() } is Success) paginator.refresh()
        }
    }

    /** The pages of notifications: the list asks for the next page as its last rows show. */
    inner class Paginator : DataSource.Factory<Int, NotificationItem>() {
        private var source: PageSource? = null

        override fun create(): DataSource<Int, NotificationItem> = PageSource().also { source = it }

        /** Asks the list for the rows after the last one loaded (the next page, if any). */
        fun read() {
            notifications.value?.let { list -> if (list.size > 0) list.loadAround(list.size - 1) }
        }

        /** Reads the list again from its first page. */
        fun refresh() {
            source?.invalidate()
        }
    }

    inner class PageSource : PageKeyedDataSource<Int, NotificationItem>() {
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, NotificationItem>) {
            val items = loadPage(0, PAGE_SIZE)?.items.orEmpty()
            callback.onResult(items, null, if (items.size >= PAGE_SIZE) 1 else null)
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, NotificationItem>) {
            val items = loadPage(params.key, params.requestedLoadSize)?.items.orEmpty()
            callback.onResult(items, if (items.size >= params.requestedLoadSize) params.key + 1 else null)
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, NotificationItem>) {
            callback.onResult(emptyList(), null)
        }
    }

    companion object {
        private const val PAGE_SIZE = 20

        /** Clears all the notifications of the user. */
        @JvmStatic
        fun clearAll(viewModel: NotificationListViewModel) {
            viewModel.clearAll()
        }
    }
}
