package o

import java.io.Serializable

/**
 * What a ticket's rejection reason is for: its solution (POST .../actions/rejectTicketSolution) or
 * its re-assignment (POST .../actions/rejectReassgin); submit posts the reason to that action.
 */
sealed class Rejection(val ticketId: Long) : Serializable {
    abstract suspend fun submit(viewModel: RejectionViewModel, reason: String): ApiResponse<Any>

    class Solution(ticketId: Long) : Rejection(ticketId) {
        override suspend fun submit(viewModel: RejectionViewModel, reason: String) =
            viewModel.loader.rejectTicketSolution(ticketId, RejectionReason(reason))
    }

    class Reassignment(ticketId: Long) : Rejection(ticketId) {
        override suspend fun submit(viewModel: RejectionViewModel, reason: String) =
            viewModel.loader.rejectReassign(ticketId, RejectionReason(reason))
    }
}
