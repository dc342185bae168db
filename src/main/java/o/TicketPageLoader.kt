package o

class TicketPageLoader(private val source : PagedListViewModel, private val limit : Int?) : PageLoader(source) {

    var totalCount : Int? = null

    override suspend fun load(start: Int, count: Int): List<Any?> {
        // The page window is written into the shared session options before the fetch so the
        // request carries this start and count.
        source.sessionOptions.pagination?.also {
            it.pageSize = count
            it.pageStart = start
        }
        // Stop once every item reported by the server has been loaded.
        if(totalCount != null &&
            (source.liveData?.value?.size ?: 0) >= totalCount ?: 0) return emptyList()
        val data = source.safeCall(limit) { source.repository.service.fetch(source.sessionOptions) }
        val page = data.response?.data as PagedData?
        totalCount = page?.totalCount
        source.handleResults(listOf(data))
        return if(data is Success)
            (data.payload.data as PagedData).items
                else
            emptyList()
    }
}
