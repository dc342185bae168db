package o

// Loads the entries for the given type, appends them to its cached list and reports them.
suspend fun SettingsProvider.loadSettings(callId: Int?, item: TicketType, cache: Map<TicketType, MutableList<TicketItem>>?, callback: ResultCallback) {
    val apiResponse = image.execute(callId, quickResponse = true) {
        optionalSettings.fetchSettings(item.id)
    }
    // A null response or null data gives an empty list, so the callback always runs with a
    // non-null list.
    val data = (apiResponse.value as ApiResponse<List<TicketItem>>?)?.data
    val settings = data?.let { ArrayList(it) } ?: arrayListOf()
    // Appends only when the cache already holds a list for this type; no entry is created.
    cache?.get(item)?.addAll(settings)
    callback.onResult(settings)
}
