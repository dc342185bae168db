package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalvifen.festivalcommunity.features.tickets.model.views.AttachedFilesAdapter

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RespondTicketFragment : BaseFragment2<RespondTicketViewModel, RespondTicketViewModel, RespondTicketBinding>(), TemplateProvider {
    override fun getMViewModel(): RespondTicketViewModel  = viewModel

    private val viewModel: RespondTicketViewModel by viewModel()

    override val fragmentTag: String = "respond-ticket"
    override val layoutId: Int
        get() = R.layout.fragment_respond_ticket

    override var handleOnBackPressed = true
    override val navigator: AppNavigator by inject()
    override var confirmationMessage: Int? = R.string.confirmation_respond
    override var parentTicketDetails : ParentTicketDetailsFragment? = null
        private set
    lateinit var attachedFilesAdapter : AttachedFilesAdapter


    override fun onViewCreated(view: View, viewModel: RespondTicketViewModel, savedInstanceState: Bundle?) {
        mBinding.setFragment(this)
        addSensitiveInputs(mBinding.inputLayout.editText, mBinding.sendButton)
        attachedFilesAdapter = AttachedFilesAdapter(this.viewModel.attachments)
        setUpRecyclerView(attachedFilesAdapter
            , LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false), mBinding.recyclerView)
        observeDefaults()
        // GONE also frees the layout space when auto-complete is off.
        mBinding.autoComplete.visibility = if(this.viewModel.showAutoComplete) View.VISIBLE else View.GONE
    }

    override fun setUpObservers() {
        // Assumes the first child of the parent details is a TicketDetailsFragment and that this
        // fragment sits in a DialogFragment. It asks for a ticket refresh, then closes the dialog.
        viewModel.resultLiveData.observeData(this) {
          (requireParentDetails().childFragmentManager.fragments[0] as TicketDetailsFragment).viewModel.refreshTicket.`MediaBrowserCompat$CustomActionResultReceiver`(true)
            (parentFragment as DialogFragment).dismiss()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Resolved before the view is inflated, so it is set before onViewCreated and the
        // observers run.
        parentTicketDetails = requireParentDetails()
        // Reads the key written by newInstance and is null only when there are no arguments.
        viewModel.ticketId = arguments?.getLong("ticket-id")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Back handling is switched on again each time this screen resumes.
        requireParentDetails().handleOnBackPressed = true
    }

    /**
     * Expects this fragment's parent's parent to be a ParentTicketDetailsFragment, and throws if
     * there is no parent or the cast fails.
     */
    private fun requireParentDetails() = requireParentFragment().parentFragment as ParentTicketDetailsFragment

    companion object {
        fun newInstance(  ticketId :  Long): RespondTicketFragment  {
            val fragment = RespondTicketFragment()
            val b = Bundle()
            b.putLong("ticket-id", ticketId)
            fragment.arguments = b
            return fragment
        }
    }
}
