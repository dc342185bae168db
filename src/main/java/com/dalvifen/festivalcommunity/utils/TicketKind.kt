package com.dalvifen.festivalcommunity.utils

import androidx.lifecycle.LiveData

/**
 * A screen that shows one ticket (MainActivity refreshes it in place when a push for the same
 * ticket arrives instead of opening it again).
 */
interface TicketKind {
    fun getTicketFragment(): TicketScreen?

    /** The part of the screen that holds the ticket's details. */
    interface TicketScreen {
        val ticketDetails: LiveData<out TicketId?>
        fun onRetry()
    }

    interface TicketId {
        val id: Long?
    }
}
