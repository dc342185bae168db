package o

/**
 * What a request is about, sent as its ticketEntityTypeId: one of the user's own units, or a
 * public area of a project.
 */
enum class TicketEntityType(@JvmField val value: Int) {
    UNIT(1),
    PROJECT(2)
}
