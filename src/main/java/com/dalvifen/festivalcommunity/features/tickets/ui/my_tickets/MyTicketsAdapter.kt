/*
 * Lists service tickets in a paged RecyclerView. Each holder's binding gets the shared
 * ListenersViewModel once, then on every bind the ticket and a formatted last-update time.
 */
package com.dalvifen.festivalcommunity.features.tickets.ui.my_tickets

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.melmevik.basemodel.project_base.base.adapters.BasePagingAdapter
import com.dalvifen.festivalcommunity.R
import common.BaseViewHolder
import common.formatDate
import model.ServiceTicket
import o.ItemTicketBinding
import o.ListenersViewModel

class MyTicketsAdapter(private val viewModel: ListenersViewModel) : BasePagingAdapter<ServiceTicket, MyTicketsAdapter.TicketViewHolder>(CALLBACK) {

    override fun adapterName(): String = TAG

    override fun createViewHolder(parent: ViewGroup) = TicketViewHolder(parent)

    inner class TicketViewHolder(parent: ViewGroup) :
        BaseViewHolder<ServiceTicket, ItemTicketBinding>(parent, R.layout.item_ticket) {

        // Set once per holder, because the view model is the same for every row and stays across
        // recycling.
        init {
            binding.setViewModel(viewModel)
        }

        override fun bind(ticket: ServiceTicket) {
            binding.bind(ticket)
            // Written after binding.bind, so this is the last text set on the date view. It uses
            // the same 12-hour pattern as the chat timestamps.
            binding.dateView.text =
                formatDate(ticket.lastUpdateDateTime, "dd/MM/yyyy hh:mm a")
        }

    }

    companion object {
        private const val TAG = "my-tickets"

        /**
         * As in the chat adapter, both checks return false, so every ticket is treated as a new
         * item on each update.
         */
        val CALLBACK = object : DiffUtil.ItemCallback<ServiceTicket>() {
            override fun areItemsTheSame(oldItem: ServiceTicket, newItem: ServiceTicket) = false

            override fun areContentsTheSame(oldItem: ServiceTicket, newItem: ServiceTicket) = false
        }
    }
}
