package o

/**
 * Single-method source of a TicketDetailsFragment2 for callers that do not construct it: the details
 * host itself, or the host of the screen shown inside it (null until that screen is attached to it).
 */
interface TemplateProvider {
    fun provide() : TicketDetailsFragment2?
}
