/*
 * View model that exposes a paged list of items filtered by a FilterRequestModel. onStart posts a
 * ListenerRequest factory and builds liveData with switchMap, so each newly posted factory swaps
 * in a fresh paged stream. update posts a new factory only when the filter changes. Each factory's
 * create stores its TicketPageLoader in pageLoader.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

class ListenersViewModel(
    val repository: TicketService,
    create: AppContext,
    val contextProvider: ContextProvider,
) : BaseViewModel(create), PackageBytesOwner {
    lateinit var currentBytes: FilterRequestModel

    private val requests = MutableLiveData<DataSource.Factory<Int, Any>>()

    lateinit var pageLoader: TicketPageLoader

    lateinit var liveData: LiveData<PagedList<Any>>

    init {
        currentBytes = FilterRequestModel.create()
    }

    override fun onStart() {
        super.onStart()
        requests.value = ListenerRequest(this, R.id.updates_popup, this)
        // Pages hold 40 items, and the next page loads when the user is within 20 items of the
        // end. With placeholders off, the list grows as pages arrive.
        val config = PagedList.Config.Builder().apply {
            setPageSize(40)
            setInitialLoadSizeHint(40)
            setPrefetchDistance(20)
            setEnablePlaceholders(false)
        }.build()
        // liveData is assigned only here, so reading it before onStart throws.
        liveData = requests.switchMap {
            LivePagedListBuilder(it, config).build()
        }
    }

    override fun bytes() = currentBytes

    override fun update(bytes: FilterRequestModel) {
        if (bytes != currentBytes) {
            currentBytes = bytes
            requests.value = ListenerRequest(this, R.id.updates_popup, this)
        }
    }

    class ListenerRequest(
        private val owner: ListenersViewModel,
        private val scheduleId: Int?,
        create: BaseViewModel,
    ) : DataSource.Factory<Int, Any>() {
        override fun create(): DataSource<Int, Any> {
            owner.pageLoader = TicketPageLoader(owner, scheduleId)
            return owner.pageLoader
        }
    }
}
