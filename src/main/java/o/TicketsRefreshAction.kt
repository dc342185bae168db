package o

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.dalvifen.festivalcommunity.features.tickets.ui.my_tickets.MyTicketsAdapter

internal class TicketsRefreshAction(
    private val owner: MyTicketsFragment,
) : FragmentResultListener
{
    // Copies the updated ticket details into the matching list item and redraws that row.
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Must match TICKET_UPDATE_REQUEST_KEY in MyTicketsFragment.
        if (requestKey == "45464")
        {
            val updatedTicket: TicketDetails? = result.getSerializable("updated-ticket-details") as? TicketDetails
            val ticketAdapter: MyTicketsAdapter = owner.ticketsAdapter
            val currentList = ticketAdapter.currentList

            // Every list item is cast to TicketItem; the first item whose id matches is taken.
            val ticketToBeUpdated = currentList?.withIndex()?.firstOrNull {
                ((it.value as TicketItem).id == updatedTicket?.id)
            }

            val ticketUIData = ticketToBeUpdated?.value as TicketItem?
            val ticketIndex = ticketToBeUpdated?.index

            if (ticketUIData != null)
            {
                // Fields the update leaves null keep their current values.
                ticketUIData.status = updatedTicket?.status ?: ticketUIData.status
                ticketUIData.summary = updatedTicket?.summary ?: ticketUIData.summary
            }

            // The item was changed in place, so the row is redrawn explicitly; with no match
            // nothing is redrawn.
            ticketIndex?.let {
                owner.ticketsAdapter.notifyItemChanged(it)
            }
        }
    }
}
