/*
 * Hosts a ticket's header and adds a details child fragment beneath it, wiring the header's toggle
 * and swipe-to-refresh to them. onCreateView copies the ticket id and number from the arguments
 * into the parent view model and finds or adds the child. setUpObservers then binds ticket
 * details, the title number and the dialog-opening events. The child reference is shared with
 * RefreshListener, onRetry and the ticket action search, which skip the child's call while it is
 * null. The header, toolbar subtitle and app bar are driven through MainActivity, so the host
 * activity must be MainActivity.
 */
package o

import app.FragmentBottomSheet as BaseFullScreenDialogWithCollapsingTitle
import android.animation.AnimatorInflater
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.SearchFragment
import app.SearchResultInterface
import app.SearchResultItem
import app.ExcludingSearchType
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.features.main.MainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TicketDetailsFragment2 : BaseFragment<ParentTicketViewModel, FragmentTicketDetailsParentBinding>(),
    TemplateProvider {
    override val fragmentTag = "ticket-details-parent"
    override val navigator by inject<AppNavigator>()

    override var activityBackground = 2131230820
    override val mViewModel by viewModel<ParentTicketViewModel>()
    override val layoutId: Int
        get() = R.layout.fragment_ticket_details_parent

    /**
     * Cached child details fragment, looked up again in the child fragment manager when the view
     * is recreated so that a second child is not added.
     */
    private var ticketDetailsFragment: TicketDetailsFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bundle getters return 0 for a missing key, so -1 appears only when there are no
        // arguments at all; a missing number stays 0 and leaves ticketNumber untouched.
        val ticketId = arguments?.getLong("ticket-id") ?: -1L
        val ticketNumber = arguments?.getInt("ticket-number") ?: 0

        mViewModel.ticketId = ticketId

        if (ticketNumber > 0) {
            mViewModel.ticketNumber.value = ticketNumber
        }

        // After a configuration change the child is already in the child fragment manager, so it
        // is looked up before deciding whether to add one.
        if (ticketDetailsFragment == null) {
            ticketDetailsFragment = childFragmentManager.fragments
                .filterIsInstance<TicketDetailsFragment>()
                .firstOrNull()
        }

        val viewModel = ticketDetailsFragment?.parentTicketFragment?.mViewModel

        // With no child found this is null, so the add below happens exactly when no child exists.
        val viewModelTicketId = viewModel?.ticketId

        // The details child fragment is added only once
        if (ticketDetailsFragment == null && (viewModelTicketId == null || ticketId != viewModelTicketId.toLong())) {
            val newFragment = TicketDetailsFragment.newInstance(ticketId)
            childFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, newFragment)
                .commit()

            ticketDetailsFragment = newFragment
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onRetry() {
        super.onRetry()
        // Besides the base retry, reloads the child's details; nothing happens without a child.
        if (ticketDetailsFragment != null) {
            ticketDetailsFragment?.mViewModel?.refresh()
        }
    }

    override fun onViewCreated(
        view: View,
        viewModel: ParentTicketViewModel,
        savedInstanceState: Bundle?
    ) {
        (activity as MainActivity).mainViewModel.updateToolbar(false)

        mBinding.toggleDetailsButton.setOnClickListener(ToggleClickListener(this))

        mBinding.swipeRefresh.setOnRefreshListener(RefreshListener(this))
    }

    companion object {
        /**
         * Exposes the private child reference to RefreshListener.
         */
        fun ticketDetailsOf(fragment: TicketDetailsFragment2): TicketDetailsFragment? {
            return fragment.ticketDetailsFragment
        }

        /**
         * The arguments are read back in onCreateView; a number of 0 or less leaves the title
         * number unset.
         */
        fun newInstance(ticketId: Long, number: Int): TicketDetailsFragment2 {
            val fragment = TicketDetailsFragment2()
            fragment.arguments = bundleOf(
                "ticket-id" to ticketId,
                "ticket-number" to number
            )
            return fragment
        }

        fun showRefreshed(fragment: TicketDetailsFragment2, number: Int) {
            // Zero means no number yet, so the subtitle is left as it is; otherwise the subtitle
            // shows the ticket number and the app bar collapses with animation.
            if (number != 0) {
                val mainActivity = fragment.activity as MainActivity
                val messageParams = fragment.getString(R.string.ticket_id, number.toString())
                mainActivity.mainViewModel.subtitle.set(messageParams)

                mainActivity.mBinding.appBarMain.appBarContent.appBarLayout.setExpanded(
                    false,
                    true
                )
            }
        }

        fun toggleDetails(fragment: TicketDetailsFragment2) {
            // When expanded is true, this plays the collapse animator, shrinks assignmentText to
            // one ellipsized line and hides extraInfoText. When false, it plays expand, lifts the
            // line limit and shows extraInfoText only if the view model allows the resolution.
            val expanded = fragment.mBinding.detailsGroup.visibility == View.VISIBLE
            fragment.mBinding.expandArrow.run {
                AnimatorInflater.loadAnimator(
                    context,
                    if (expanded) R.animator.collapse else R.animator.expand
                )
                    .apply { setTarget(fragment.mBinding.expandArrow) }
                    .start()
            }

            val (maxLines, ellipsize) = when {
                fragment.mBinding.detailsGroup.visibility != View.VISIBLE -> Integer.MAX_VALUE to null
                else -> 1 to TextUtils.TruncateAt.END
            }

            fragment.mBinding.assignmentText.run {
                this.maxLines = maxLines
                this.ellipsize = ellipsize
            }

            fragment.mBinding.extraInfoText.apply {
                if (fragment.mBinding.detailsGroup.visibility == View.VISIBLE) {
                    visibility = View.GONE
                } else {
                    val viewModel = fragment.mViewModel
                    visibility = when {
                        viewModel.isResolutionVisible() -> View.VISIBLE
                        else -> View.GONE
                    }
                }
            }

            // Flipped last because each step above reads the state from before the toggle.
            fragment.mBinding.detailsGroup.visibility =
                if (fragment.mBinding.detailsGroup.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        }

    }

    /**
     * Observers are bound to viewLifecycleOwner, so they end with the view and are added again for
     * each new view.
     */
    override fun setUpObservers() {
        mViewModel.ticketDetails.observe(
            viewLifecycleOwner,
            TicketDetailsBinder(mBinding, this)
        )

        mViewModel.ticketNumber.observe(viewLifecycleOwner) { displayNumber ->
            showRefreshed(this, displayNumber)
        }

        mViewModel.openRespondTicket.observe(viewLifecycleOwner) { assignmentId ->
            val available = RespondTicketFragment.newInstance(assignmentId)
            val description = getString(
                R.string.ticket_id,
                mViewModel.ticketDetails.value?.ticketNumber ?: "0"
            )

            showDialog(
                BaseFullScreenDialogWithCollapsingTitle(available, titleStr = description),
                "BaseFullScreenDialogWithCollapsingTitle"
            )
        }

        mViewModel.openWrongAssignment.observe(viewLifecycleOwner) { assignment ->
            val available = WrongIvivaAssignmentFragment.newInstance(assignment)
            val description = getString(
                R.string.ticket_id,
                mViewModel.ticketDetails.value?.ticketNumber ?: "0"
            )

            showDialog(
                BaseFullScreenDialogWithCollapsingTitle(available, titleStr = description),
                "BaseFullScreenDialogWithCollapsingTitle"
            )
        }

        // Wrong assignment (no department) searches the departments, assign to another user searches
        // the users of the ticket's department; the pick re-assigns the ticket once confirmed.
        mViewModel.openTicketAction.observe(viewLifecycleOwner) { (actionName, departmentId) ->
            val actions = ticketDetailsFragment?.mViewModel ?: return@observe
            // Without a details child the event is dropped above; the chosen item's id is wrapped
            // as an ActionEntry and sent to the child's view model.
            val listener = object : SearchResultInterface {
                override fun onResultSelected(item: SearchResultItem?, dismiss: () -> Unit) {
                    // A result with no id returns without calling dismiss, so the search dialog
                    // stays open.
                    val id = item?.id ?: return
                    val entry = object : ActionEntry {
                        override val customResult = id
                    }
                    // A department id means the user search, handled by fetchResult; no department
                    // id means the department search, handled by loadResult.
                    if (departmentId != null) actions.fetchResult(entry, dismiss) else actions.loadResult(entry, dismiss)
                }
            }

            // The department search leaves out the ticket's own department.
            val excluded = if (departmentId == null) mViewModel.ticketDetails.value?.departmentId else null
            showDialog(
                SearchDialogFragment(
                    SearchFragment.newInstance(ExcludingSearchType(excluded), actionName, departmentId, null, null),
                    listener
                ),
                "BaseFullScreenDialogWithCollapsingTitle"
            )
        }
    }

    /**
     * The app bar is collapsed both when the screen starts and when it stops, before the base
     * calls run.
     */
    override fun onStart() {
        (activity as MainActivity).mBinding.appBarMain.appBarContent.appBarLayout.setExpanded(
            false,
            true
        )
        super.onStart()
    }

    override fun onStop() {
        (activity as MainActivity).mBinding.appBarMain.appBarContent.appBarLayout.setExpanded(
            false,
            true
        )
        super.onStop()
    }

    override fun provide() = this

    override fun onBackPressed() {
        // More than one child means another fragment sits above the first. Back then asks to
        // discard when a confirmation message is set and no dialog is showing. Otherwise it
        // removes the last child, shows the first one and clears handleOnBackPressed.
        val pos = childFragmentManager.fragments.size
        val fragments = childFragmentManager.fragments

        if (pos > 1) {
            if (!isConfirmationDialogShowing && confirmationMessage != null) {
                showDiscardAndBackDialog()
            } else {
                childFragmentManager
                    .beginTransaction()
                    .remove(fragments[pos - 1])
                    .show(fragments[0])
                    .commit()
                provide().handleOnBackPressed = false
            }
        } else {
            // With a single child, back goes to the base handling.
            super.onBackPressed()
        }
    }
}
