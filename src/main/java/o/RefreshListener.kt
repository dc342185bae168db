/*
 * On swipe-to-refresh, reloads the parent ticket view model and, if the details child fragment
 * exists, its view model too.
 */
package o

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val fragment: TicketDetailsFragment2) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.mViewModel.refreshTicket()

        val detailsViewModel = TicketDetailsFragment2.ticketDetailsOf(fragment)?.mViewModel
        detailsViewModel?.refresh()
    }
}
