package o

import androidx.paging.PositionalDataSource
import kotlinx.coroutines.runBlocking

/**
 * A paged list's source whose pages come from load(start, count), a suspending request made on the
 * paging library's fetch thread. The list has no placeholders: an empty page ends it.
 */
abstract class PageLoader(source: BaseViewModel) : PositionalDataSource<Any>() {

    abstract suspend fun load(start: Int, count: Int): List<Any?>

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Any>) {
        val items = runBlocking { load(params.requestedStartPosition, params.requestedLoadSize) }
        callback.onResult(items.filterNotNull(), params.requestedStartPosition)
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Any>) {
        callback.onResult(runBlocking { load(params.startPosition, params.loadSize) }.filterNotNull())
    }
}
