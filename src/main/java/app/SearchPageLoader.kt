package app

class SearchPageLoader : SupportFragmentWrapper() {

    override suspend fun read(wrapper: ObjectWrapper, delegate: LifecycleDelegate): LoadResult<SearchResponse> {
        return wrapper.add(wrapper.dataSource.read(wrapper.pageRequest.page, wrapper.pageRequest.pageSize.toInt()))
    }

    override fun write(
        name: ResultSink,
        result: ResultPayload,
        onResult: (CallbackEvent) -> Unit,
        onComplete: () -> Unit,
        firstString: String,
        secondString: String
    ): Any {
        // Only the payload is forwarded to the sink, and the return value is always Unit.
        name.send(result)
        return Unit
    }

    /**
     * Returns the same response object unchanged.
     */
    override fun read(item: SearchResponse): SearchResponse {
        return item
    }
}
