package o

/**
 * The screen a notification row opens: its item's kind (source, from the kind's name; an unknown
 * name is None, which opens nothing), the item's id and its extra key.
 */
class ItemLookup(owner: String?, val id: Int, val key: Int?) {
    val source: TicketType = TicketType.fromValue(owner ?: "")
}
