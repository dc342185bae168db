/*
 * A dialog callback that closes the dialog and then reloads the fragment's gate pass details.
 */
package o

import androidx.lifecycle.viewModelScope
import common.AppDialog
import kotlinx.coroutines.launch

class DismissAndLaunch(private val fragment: GatePassDetailsFragment, private val ticketId: Int) : (AppDialog) -> Unit
{
    override fun invoke(dialog: AppDialog)
    {
        dialog.dismiss()
        val viewModel = fragment.viewModel
        // Runs in viewModelScope, so the reload is cancelled if the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.loadDetails(ticketId.toLong())
        }
    }
}
