/*
 * Loads ticket search pages for a ListenersViewModel by writing page size and number into its
 * shared search request, calling searchTickets through runRequest and passing the result to
 * handleResults. The total from each response gates the next call, so the first load always
 * fetches.
 */
package o

class TicketPageLoader(private val source : ListenersViewModel, private val limit : Int?) : PageLoader(source) {

    var totalCount : Int? = null

    override suspend fun load(start: Int, count: Int): List<Any?> {
        source.currentBytes.also {
            it.pageSize = count
            // Integer division: start 40 and count 20 give page 2.
            it.pageNumber = start / count
        }
        // Stop once every item reported by the server has been loaded.
        if(totalCount != null &&
            (source.liveData?.value?.size ?: 0) >= totalCount ?: 0) return emptyList()
        val data = source.runRequest(limit) { source.repository.searchTickets(source.currentBytes) }
        val page = (data.value as ApiResponse<*>?)?.data as TicketSearchResult?
        totalCount = page?.totalCount
        source.handleResults(listOf(data))
        return if(data is Success)
            (data.value.data as TicketSearchResult).items
                else
            emptyList()
    }
}
