/*
 * Applies a ticket-update result to the shown list in place. It finds the row whose id matches the
 * received ticket and updates its status and last-update time. Then it redraws only that position,
 * with no reload.
 */
package o

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.dalvifen.festivalcommunity.features.tickets.ui.my_tickets.MyTicketsAdapter
import model.ServiceTicket
import model.TicketStatus

internal class TicketsRefreshAction(
    private val owner: MyTicketsFragment,
) : FragmentResultListener
{
    // Copies the updated ticket details into the matching list item and redraws that row.
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == "45464")
        {
            // A missing or differently typed value becomes null, and each ?: below then keeps the
            // row's data.
            val updatedTicket: TicketDetails? = result.getSerializable("updated-ticket-details") as? TicketDetails
            val ticketAdapter: MyTicketsAdapter = owner.ticketsAdapter
            val currentList = ticketAdapter.currentList

            // Every list item is cast to ServiceTicket; the first item whose id matches is taken.
            val ticketToBeUpdated = currentList?.withIndex()?.firstOrNull {
                ((it.value as ServiceTicket).ticketId == updatedTicket?.ticketId)
            }

            val ticketUIData = ticketToBeUpdated?.value as ServiceTicket?
            val ticketIndex = ticketToBeUpdated?.index

            if (ticketUIData != null)
            {
                // The row keeps its color. A row with status (A, color c) and an update named B
                // gets TicketStatus(B, c).
                ticketUIData.ticketStatus = updatedTicket?.ticketStatus?.name?.let { TicketStatus(it, ticketUIData.ticketStatus.color) } ?: ticketUIData.ticketStatus
                ticketUIData.lastUpdateDateTime = updatedTicket?.updatedAt ?: ticketUIData.lastUpdateDateTime
            }

            // Only a matched row is redrawn.
            ticketIndex?.let {
                owner.ticketsAdapter.notifyItemChanged(it)
            }
        }
    }
}
