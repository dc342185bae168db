/*
 * Exposes paged Payload results to a ClientView by queuing ClientRequest objects and turning that
 * queue into LiveData. onStart queues a first request, then feeds the queue through a
 * LiveDataMapper into a SwitchedLiveData, which becomes results. setItem queues a further request
 * whenever the item changes. Loading a ClientRequest is what assigns clientState.
 */
package o

import androidx.lifecycle.LiveData

class ClientPresenter(private val repository: Repository,
                      val navigator: Navigator,
                      view: ClientView) :
    BasePresenter(view), ItemHolder {

    /**
     * This is lateinit, so reading it before any ClientRequest has loaded throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var clientState: ClientState
    /**
     * This stays null until onStart has run.
     */
    var results: LiveData<Resource<Payload>>? = null

    private val requestQueue = RequestQueue<ImageRequest<Payload>>()

    private var item: Item = Item.read()

    override fun onStart() {
        super.onStart()
        requestQueue.add(
            ClientRequest(
                this,
                R.id.success_fragment,
                this
            )
        )
        val builder = Resource.Config.Builder()
        builder.pageSize = 40
        builder.prefetchDistance = 20
        val config = builder.build()
        // Each queued request is mapped to its own LiveData built with the config above.
        val mapper = LiveDataMapper<ImageRequest<Payload>, LiveData<Resource<Payload>>>(config)
        val switched = SwitchedLiveData<Resource<Payload>>()
        switched.addSource(requestQueue, SwitchSourceObserver(mapper, switched))
        results = switched
    }

    override fun getItem(): Item = this.item

    override fun setItem(item: Item) {
        // An equal item queues nothing, so setting the same value twice causes no reload.
        if (item != this.item) {
            this.item = item
            requestQueue.add(
                ClientRequest(
                    this,
                    R.id.success_fragment,
                    this
                )
            )
        }
    }

    companion object {
        @JvmStatic
        fun show(client: ClientPresenter) {
            val filtersFragment =
                FiltersFragment()

            client.navigator.show(
                filtersFragment,
                R.style.BottomSheetDialog
            )
        }
    }
}
