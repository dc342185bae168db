/*
 * Shows a full-screen dialog that hosts a given BaseFragment in its container under a collapsing
 * title, and sends back navigation through that fragment's discard confirmation. setupView adds
 * the hosted fragment to the child container. It sets the title, then wires both the toolbar
 * navigation button and the hardware back key. Both ask the fragment to show its discard dialog
 * when it has a confirmation message; otherwise the button dismisses and the key is left
 * unhandled. Dismissal clears the parent fragment's handleOnBackPressed flag.
 */
package app

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dalvifen.festivalcommunity.R
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import o.BaseDialogFragment
import o.BaseViewModel
import o.TemplateProvider

open class FragmentBottomSheet(private val fragment: BaseFragment<*, *>, private val titleRes: Int? = null, private val titleStr: String? = null) :
    BaseDialogFragment<BaseViewModel>() {
    /** The hosted screen's view model. */
    val mViewModel get() = fragment.mViewModel

    override val layoutId: Int
        get() = R.layout.dialog_with_collapse_title
    override val themeId: Int
        get() = R.style.FestivalCommunity_FullscreenContainer
    override val consumesBackPress: Boolean
        get() = false

    override fun setupView(dialog: View?) {
        val currentFragment =
            childFragmentManager.fragments.firstOrNull { it is TemplateProvider } as? TemplateProvider
        val editTicket = this.fragment as? TemplateProvider
        val mainActivityTicketId = currentFragment?.provide()?.mViewModel?.ticketDetails?.value?.ticketNumber
        // An exception while reading the hosted fragment's ticket number counts as null, and a
        // null result becomes -1L.
        val bottomSheetTicketId = try {
            editTicket?.provide()?.mViewModel?.ticketDetails?.value?.ticketNumber
        } catch (e: Exception) {
            null
        } ?: -1L
        // The hosted fragment is only added while the container holds no ticket fragment yet
        if (currentFragment == null && mainActivityTicketId != bottomSheetTicketId)
            childFragmentManager.commit {
                add(R.id.container, this@FragmentBottomSheet.fragment)
            }

        // titleRes wins over titleStr; with neither given the title is set to null.
        if(titleRes!= null){
            dialog?.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)?.title=getString(titleRes)
        }else{
            dialog?.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)?.title=titleStr
        }

        dialog?.findViewById<Toolbar>(R.id.simple_toolbar)?.setNavigationOnClickListener {
            if(fragment.confirmationMessage!=null)
                showDiscardDialogIfNeeded()
            else
                dismiss()
        }

        // Returning true consumes the back key; returning false lets the dialog handle it as
        // usual.
        this.dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK && fragment.confirmationMessage != null) {
                showDiscardDialogIfNeeded()
            } else
                false
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The parent fragment must be a BaseFragment, because this cast throws otherwise.
        super.onDismiss(dialog)
        (parentFragment as BaseFragment<*, *>).handleOnBackPressed = false
    }

    /**
     * Returns true when it asked the fragment for the discard dialog and false when one is already
     * showing, so repeated presses do not open more dialogs.
     */
    private fun showDiscardDialogIfNeeded(): Boolean {
        return if (!fragment.isConfirmationDialogShowing) {
            fragment.showDiscardAndBackDialog()
            true
        } else
            false
    }
}
