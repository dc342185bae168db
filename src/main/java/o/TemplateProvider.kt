package o

/**
 * Single-method source of a TicketDetailsFragment2 for callers that do not construct it.
 */
interface TemplateProvider {
    fun provide() : TicketDetailsFragment2
}
