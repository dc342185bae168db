package o

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.features.main.MainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen for reporting a wrong Iviva assignment, shown inside a TicketDetailsHostFragment; it
 * searches through dialogs and refreshes the ticket on success.
 */
class WrongIvivaAssignmentFragment :
    BaseFragment<FragmentWrongIvivaAssignmentBinding, WrongIvivaAssignmentPresenter>(),
    DynamicViewProvider {

    private val presenter by viewModel<WrongIvivaAssignmentPresenter>()
    private val appNavigator by inject<ViewModelHolder>()
    lateinit var dialog: SearchDialogFragment
    private var hostFragment: TicketDetailsHostFragment? = null

    override val layoutId: Int
        get() = R.layout.fragment_wrong_iviva_assignment

    override val navigator: ViewModelHolder
        get() = appNavigator

    override val ticketDetailsHost: TicketDetailsHostFragment?
        get() = hostFragment

    override val mViewModel: WrongIvivaAssignmentPresenter
        get() = presenter

    override var confirmationMessage: Int? =
        R.string.ivia_wrong_assignment_transfer_successful_message


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires arguments built by newInstance; the cast throws if the model is missing.
        val model = arguments?.getSerializable(WRONG_IVIVA_ASSIGNMENT_MODEL) as WrongIvivaAssignmentBundleModel
        with(mViewModel) {
            this.model = model
            // Runs only after model is set, because the paged list is keyed by model.id. Being in
            // onCreate, it is built once per fragment, not once per view.
            pagedList = createPagedList(
                this.model.id,
                this,
                pagingScope,
                { onPageLoading() },
                { onPageLoaded() }
            )
        }
    }

    override fun onViewCreated(view: View, presenter: WrongIvivaAssignmentPresenter, bundle: Bundle?) {
        mBinding.viewModel = presenter
        // The host is the grandparent fragment. The safe cast leaves hostFragment null under any
        // other parent, and the success handler then does nothing.
        hostFragment = requireParentFragment().requireParentFragment() as? TicketDetailsHostFragment
        (activity as MainActivity).mViewModel.isNavigationVisible.set(false)
        val title = arguments?.getString(IVIVA_WRONG_ASSIGNMENT_DIALOG_TITLE) ?: ""
        mBinding.infoTv.setOnClickListener { presenter.primarySearchClicked.postValue(true) }
        mBinding.secondaryActionTv.setOnClickListener { presenter.secondarySearchClicked.postValue(true) }
    }

    private fun showSearchDialog(content: SearchContent, listener: OnSearchResultListener?) {
        dialog = SearchDialogFragment.newInstance(
            content,
            model = mViewModel.model,
            listener = listener
        )
        // The tag carries the content class name, e.g. "search-PrimarySearchContent", so the two
        // search dialogs get distinct tags.
        dialog.show(childFragmentManager, "search-${content::class.simpleName}")
    }

    override fun setUpObservers() {
        with(presenter) {
            primarySearchClicked.observe(viewLifecycleOwner, Observer<Boolean> {
                showSearchDialog(PrimarySearchContent(), searchResultListener.get())
            })
            secondarySearchClicked.observe(viewLifecycleOwner, Observer<Boolean> {
                showSearchDialog(SecondarySearchContent(), searchResultListener.get())
            })
            closeSearchDialog.observe(viewLifecycleOwner, Observer {
                // Dismisses only the most recently shown search dialog.
                dialog.dismiss()
            })
            alertMessage.observe(viewLifecycleOwner, Observer { message ->
                if (message != null) {
                    context?.showAlert(message)
                }
            })
            // Refresh the ticket details and close the open full-screen dialog
            assignmentSuccess.observe(viewLifecycleOwner, Observer {
                hostFragment?.let { host ->
                    val ticketDetailsFragment = host.childFragmentManager.fragments[0] as TicketDetailsFragment
                    ticketDetailsFragment.mViewModel.reloadTicket.postValue(true)
                    val fullScreenDialog = host.childFragmentManager.fragments
                        .find { it is BaseFullScreenDialogWithCollapsingTitle } as BaseFullScreenDialogWithCollapsingTitle
                    fullScreenDialog.dismiss()
                }
            })
        }
    }

    override fun onDestroy() {
        (activity as MainActivity).mViewModel.isNavigationVisible.set(true)
        super.onDestroy()
    }

    override val fragmentTag: String = "wrongAssignmentIvivaFragment"

    companion object {
        private const val WRONG_IVIVA_ASSIGNMENT_MODEL = "wrong-iviva-assignment-model"
        fun newInstance(model: WrongIvivaAssignmentBundleModel) =
            WrongIvivaAssignmentFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(WRONG_IVIVA_ASSIGNMENT_MODEL, model)
                }
            }

        private const val IVIVA_WRONG_ASSIGNMENT_DIALOG_TITLE =
            "ivia-wrong-assignment-dialog-title"
    }
}
