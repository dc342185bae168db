/*
 * Observer that renders each emitted ticket-details value into the parent fragment's header views.
 * Every emission is first republished as a fragment result on the parent fragment manager under a
 * fixed request key. The header texts are then rebuilt. Last, the swipe-refresh spinner is
 * stopped, so a refresh started by RefreshListener ends once new details arrive.
 */
package o

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.dalvifen.festivalcommunity.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TicketDetailsBinder(private var binding: FragmentTicketDetailsParentBinding, private val fragment: TicketDetailsFragment2) : Observer<Any> {
    override fun onChanged(obj: Any) {
        // Any value other than TicketDetails throws ClassCastException here, before anything is
        // published or bound.
        val details = obj as TicketDetails
        fragment.parentFragmentManager.setFragmentResult(
            "45464",
            bundleOf(
                "updated-ticket-details" to details
            )
        )

        binding.ticketNumberText.text = fragment.getString(
            R.string.ticket_id,
            details.ticketNumber.toString()
        )

        binding.createdAtText.text = fragment.getString(
            R.string.created_at,
            details.createdAt?.let { SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault()).format(Date(it.toLong())) }
        )

        binding.descriptionText.text = details.description
        details.additionalInfo?.apply {
            name?.let { additionalInfoText ->
                binding.descriptionText.append("\n$additionalInfoText")
            }
        }
        
        binding.extraInfoText.apply {
            val viewModel = fragment.mViewModel
            // Text is set only when the view model allows the resolution and the resolution has a
            // comment; otherwise the previous text stays.
            if (!viewModel.isResolutionVisible()) {
                return@apply
            }
            val sr = details.resolution

            sr?.comment?.let {
                binding.extraInfoText.text = it
            }
        }

        val customerInfo = details.customer
        val customerName = customerInfo?.name
        val customerHousingId  = customerInfo?.housingId
        val pref = customerInfo?.pref
        // Missing parts are dropped, so name "Ann", no housing id and pref "B" give "Ann - B"; all
        // null gives an empty string.
        binding.customerText.text = listOf(customerName, customerHousingId, pref)
            .filterNotNull()
            .joinToString(" - ")

        // The assignee's name (the assignment's id is a user id, no text for the header); a ticket
        // that nobody holds yet says so instead of "Assigned to null".
        binding.assignmentText.text = if (details.assignment.name == null) fragment.getString(R.string.ticket_not_assigned) else
            fragment.getString(
                R.string.assignment_id,
                details.assignment.name
            )


        binding.dateText.text = SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault()).format(
            Date(details.updatedAt.toLong()))
        binding.swipeRefresh.isRefreshing = false
    }
}
