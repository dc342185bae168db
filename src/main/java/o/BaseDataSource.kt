package o

import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.launch

/**
 * A paged list's source for a view model: pages are numbered from 1 and each later page is fetched
 * by loadPage in the view model's scope; an empty page ends the list.
 */
abstract class BaseDataSource<T>(protected val owner: BaseViewModel) : PageKeyedDataSource<Long, T>() {
    abstract suspend fun loadPage(page: Int, size: Int): List<T>

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Long, T>) {
        owner.viewModelScope.launch {
            val items = loadPage(params.key.toInt(), params.requestedLoadSize)
            callback.onResult(items, if (items.isEmpty()) null else params.key + 1)
        }
    }

    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, T>) {}
}

/** Makes a new BaseDataSource of the view model each time the paged list is (re)built. */
abstract class BaseDataSourceFactory<T>(private val viewModel: BaseViewModel) : DataSource.Factory<Long, T>() {
    abstract fun createDataSource(image: BaseViewModel): BaseDataSource<T>

    override fun create(): DataSource<Long, T> = createDataSource(viewModel)
}
