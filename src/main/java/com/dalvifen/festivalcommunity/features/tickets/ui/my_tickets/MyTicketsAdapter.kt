package com.dalvifen.festivalcommunity.features.tickets.ui.my_tickets

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.melmevik.basemodel.project_base.base.adapters.BasePagingAdapter
import com.dalvifen.festivalcommunity.R
import common.BaseViewHolder
import common.Ticket
import common.TicketItemView
import common.TicketsViewModel
import common.formatDate

/**
 * Paged list of the user's tickets.
 */
class MyTicketsAdapter(private val viewModel: TicketsViewModel) : BasePagingAdapter(CALLBACK) {

    override val adapterTag: String = TAG

    override fun onCreateViewHolder(parent: ViewGroup) = TicketViewHolder(parent)

    inner class TicketViewHolder(parent: ViewGroup) :
        BaseViewHolder<Ticket, TicketItemView>(parent, R.layout.ticket_item) {

        init {
            // Set once per holder because every row shares the same view model.
            views.setViewModel(viewModel)
        }

        override fun onBind(ticket: Ticket) {
            views.bind(ticket)
            // This runs after bind(ticket), so the formatted date replaces any text bind put in
            // dateView.
            views.dateView.text =
                formatDate(ticket.purchaseDate, "dd/MM/yyyy hh:mm a")
        }

    }

    companion object {
        private const val TAG = "my-tickets"

        /**
         * Both checks return false, so every ticket counts as new and any new list rebinds every
         * row.
         */
        val CALLBACK = object : DiffUtil.ItemCallback<Ticket>() {
            override fun areItemsTheSame(oldItem: Ticket, newItem: Ticket) = false

            override fun areContentsTheSame(oldItem: Ticket, newItem: Ticket) = false
        }
    }
}
