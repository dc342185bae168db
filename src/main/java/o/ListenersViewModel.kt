package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

class ListenersViewModel(
    private val loader: PackageLoader,
    create: ImageOptions,
    val contextProvider: ContextProvider,
) : BaseWebImage(create), PackageBytesOwner {
    lateinit var currentBytes: PackageBytes

    private val requests = RequestQueue<ImageRequest<Scheduled>>()

    private lateinit var pageLoader: TicketPageLoader

    lateinit var liveData: LiveData<Resource<Scheduled>>

    init {
        // Starts from the loader's current package, so an update with equal bytes submits nothing.
        currentBytes = PackageBytes.from(PackageLoader.current())
    }

    override fun onAttach() {
        super.onAttach()
        // Each submitted request rebuilds liveData through switchMap with a fresh paged source.
        requests.submit(ListenerRequest(this, R.id.updates_popup, this))
        val config = Resource.Config.Builder().apply {
            // Pages of 40 items; the next page loads when within 20 items of the end.
            pageSize = 40
            prefetchDistance = 20
        }.build()
        liveData = requests.switchMap {
            ResourceLiveDataBuilder(it, config).build()
        }
    }

    override fun bytes() = currentBytes

    override fun update(bytes: PackageBytes) {
        // Only changed bytes trigger a reload; equal bytes keep the current pages.
        if (bytes != currentBytes) {
            currentBytes = bytes
            requests.submit(ListenerRequest(this, R.id.updates_popup, this))
        }
    }

    class ListenerRequest(
        private val owner: ListenersViewModel,
        private val scheduleId: Int?,
        create: BaseWebImage,
    ) : ImageRequest<Scheduled>(create) {
        override fun createReceiver(create: BaseWebImage): PageSource<Scheduled> {
            // Each new source replaces pageLoader, so it always refers to the latest receiver.
            owner.pageLoader = TicketPageLoader(owner, scheduleId)
            return owner.pageLoader
        }
    }
}
