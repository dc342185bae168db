/*
 * Turns a type-to-options map into a mutable list of its keys, in map order.
 */
package o

object FilterKeysMapper : Mapper<Map<TicketItem, Map<TicketTypeItem, List<TicketItem>>>, List<TicketItem>> {
    override fun map(input: Map<TicketItem, Map<TicketTypeItem, List<TicketItem>>>): List<TicketItem> {
        return input.keys.toMutableList()
    }
}
