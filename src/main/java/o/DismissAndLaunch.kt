package o

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DismissAndLaunch(private val fragment: GatePassDetailsFragment, private val ticketId: Int) : (DismissableDialog) -> Unit
{
    override fun invoke(dialog: DismissableDialog)
    {
        dialog.dismiss()
        val viewModel = fragment.viewModel
        // viewModelScope lets the load outlive the dialog, and the load is cancelled when the view
        // model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.loadDetails(ticketId.toLong())
        }
    }
}
