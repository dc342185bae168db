/*
 * Shows a ticket rejection in a dialog: setupView reads the Rejection and ticket number from the
 * arguments, puts the number in the collapsing toolbar title and adds a RejectionFragment for the
 * rejection to the container. The toolbar's navigation button dismisses at once unless
 * confirmationMessage is set, in which case a yes/no alert asks first.
 */
package o

import android.content.DialogInterface
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

import com.google.android.material.appbar.CollapsingToolbarLayout

class RejectionDialogFragment : BaseDialogFragment<RejectionViewModel>() {
    override val layoutId: Int
        get() = R.layout.dialog_rejection
    override val themeId: Int
        get() = R.style.AppTheme


    override val cancelable: Boolean
        get() = false

    override fun setupView(view: View?) {
        // Needs a Rejection under rejection-model; a missing bundle or value makes the cast throw.
        val rejection = arguments?.getSerializable("rejection-model") as Rejection
        val ticketNumber = arguments?.getLong("ticket-number")
        view?.findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar)?.title=getString(R.string.ticket_details_title,ticketNumber.toString())
        view?.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { dismiss() }
        childFragmentManager.commit { add(R.id.container, RejectionFragment.newInstance(rejection) as Fragment) }
        // Ask for confirmation before closing when a confirmation message is set.
        view?.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            val error = confirmationMessage
            if(error == null) {
                dismiss()
                return@setNavigationOnClickListener
            }
            // Built on the first tap that needs it and reused after, so it keeps the message that
            // was current then.
            if (confirmationDialog == null)
                confirmationDialog =AlertDialog.Builder(requireContext())
                    .setTitle(R.string.confirmation)
                    .setMessage(error)
                    .setPositiveButton(R.string.yes, object : DialogInterface.OnClickListener {
                    // Yes dismisses this fragment as well as the alert; No closes only the alert.
                    override fun onClick(p0: DialogInterface?, p1: Int) {dismiss()}})
                    .setNegativeButton(R.string.no, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    .create()
            confirmationDialog?.show()
        }
    }

    companion object
}
