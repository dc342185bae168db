package o

/** What a filter screen asks of its view model: the type and sub-type labels, the lookups, and the picked type. */
interface FilterViewModelApi {
    val ticketTypeLabelLiveData: SingleLiveEvent<Int>
    val ticketSubTypeLabelLiveData: SingleLiveEvent<Int>

    fun fetchAllCategories()

    fun selectedType(type: TicketItem)
}

/** Actions on an item of a filter list. */
interface FilterItemListener {
    fun onItemAction(item: TicketItem, onComplete: () -> Unit)

    fun onItemSecondaryAction(item: TicketItem, onComplete: () -> Unit)

    fun onItemLongPressed(item: TicketItem)

    fun onItemCleared(item: TicketItem)
}
