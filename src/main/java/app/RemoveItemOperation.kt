/*
 * Removes an item matching the current id from a search response, fetches responses from the
 * source's service, and hands ItemOperation.schedule a lambda that calls owner.remove for the
 * item.
 */
package app

/**
 * Drops the last item whose id equals [currentId] from a [SearchResponse] and lowers its count.
 */
class RemoveItemOperation @JvmOverloads constructor(componentClass: Int? = null) : ItemOperation(componentClass) {

    override fun removeItem(data: SearchResponse): SearchResponse {
        val oldRecipient = currentId()
        return if (oldRecipient != null) {
            // currentId must hold an Int here, or this cast throws.
            val amount = oldRecipient as Int
            val wanted = data.items?.toMutableList()
            var count = data.count
            // Only the last match is removed, and count drops only if remove reports success; a
            // null items list leaves count unchanged.
            wanted?.remove(wanted.lastOrNull { it.id == amount })?.let { if (it) count-- }
            SearchResponse(wanted?.toList(), count)
        }
        else data
    }

    override suspend fun load(source: Source, params: Params): Outcome<SearchResponse> {
        return source.dataSource.service.fetch(params)
    }

    override fun enqueue(
        owner: Dispatcher,
        item: Item,
        type: Function1<Request, Unit>,
        callback: () -> Unit,
        key: String,
        value: String
    ) = ItemOperation.schedule(key, value, { owner.remove(item, callback) }, type)
}
