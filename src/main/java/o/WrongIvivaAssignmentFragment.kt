/*
 * Edits a ticket request passed in through the fragment arguments and opens search dialogs when
 * its two text views are tapped. onCreate must hand the request to the presenter before any dialog
 * is opened, because each dialog reads it from there. Taps post to presenter LiveData, and
 * observers open the dialogs. When loadSucceeded fires, the host's ticket details are marked
 * loaded and its full-screen sheet is dismissed. Bottom navigation stays hidden from onViewCreated
 * until onDestroy.
 */
package o

import app.FragmentBottomSheet as BaseFullScreenDialogWithCollapsingTitle
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.features.main.MainActivity
import app.SearchResultInterface
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen for reporting a wrong Iviva assignment, shown inside a TicketDetailsFragment2; it
 * searches through dialogs and refreshes the ticket on success.
 */
class WrongIvivaAssignmentFragment :
    BaseFragment<ImageLoadPresenter, FragmentWrongIvivaAssignmentBinding>(),
    TemplateProvider {

    private val presenter by viewModel<ImageLoadPresenter>()
    private val appNavigator by inject<ViewModelHolder>()
    /**
     * Reassigned by every search, so it holds only the latest dialog; reading it before the first
     * search throws.
     */
    lateinit var dialog: SearchDialogFragment
    /**
     * Null when the grandparent is not a TicketDetailsFragment2; then provide returns null and
     * loadSucceeded does nothing.
     */
    private var hostFragment: TicketDetailsFragment2? = null

    override val layoutId: Int
        get() = R.layout.fragment_wrong_iviva_assignment

    override val navigator: ViewModelHolder
        get() = appNavigator

    override fun provide() = hostFragment

    override val mViewModel: ImageLoadPresenter
        get() = presenter

    override var confirmationMessage: Int? =
        R.string.ivia_wrong_assignment_transfer_successful_message


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the argument set by newInstance; a missing or differently typed value makes
        // this cast throw.
        val model = arguments?.getSerializable(WRONG_IVIVA_ASSIGNMENT_MODEL) as VersionPolicy.TicketRequest
        mViewModel.ticketRequest = model
    }

    override fun onViewCreated(view: View, presenter: ImageLoadPresenter, bundle: Bundle?) {
        mBinding.viewModel = presenter
        // Both requireParentFragment calls throw if a parent is missing, while as? only yields
        // null on a wrong type.
        hostFragment = requireParentFragment().requireParentFragment() as? TicketDetailsFragment2
        (activity as MainActivity).mainViewModel.isNavigationVisible.set(false)
        // The posted value is ignored by the observers, so every post opens a new dialog.
        mBinding.infoTv.setOnClickListener { presenter.primarySearchClicked.postValue(true) }
        mBinding.secondaryActionTv.setOnClickListener { presenter.secondarySearchClicked.postValue(true) }
    }

    private fun showSearchDialog(content: SearchType, listener: SearchResultInterface?, tag: String) {
        dialog = SearchDialogFragment.newInstance(
            content,
            model = mViewModel.ticketRequest,
            listener = listener
        )
        // The two search dialogs get distinct tags.
        dialog.show(childFragmentManager, "search-$tag")
    }

    override fun setUpObservers() {
        with(presenter) {
            primarySearchClicked.observe(viewLifecycleOwner, Observer<Boolean> {
                showSearchDialog(DynamiteModule(), primaryResultListener, "primary")
            })
            secondarySearchClicked.observe(viewLifecycleOwner, Observer<Boolean> {
                // The sub types of the picked type.
                showSearchDialog(SecondarySearchContent(imageListener.get()?.id), secondaryResultListener, "secondary")
            })
            // Refresh the ticket details and close the open full-screen dialog
            loadSucceeded.observe(viewLifecycleOwner, Observer {
                hostFragment?.let { host ->
                    val ticketDetailsFragment = host.childFragmentManager.fragments[0] as TicketDetailsFragment
                    ticketDetailsFragment.mViewModel.loaded.value = true
                    val fullScreenDialog = host.childFragmentManager.fragments
                        .find { it is BaseFullScreenDialogWithCollapsingTitle } as BaseFullScreenDialogWithCollapsingTitle
                    fullScreenDialog.dismiss()
                }
            })
        }
    }

    override fun onDestroy() {
        (activity as MainActivity).mainViewModel.isNavigationVisible.set(true)
        super.onDestroy()
    }

    override val fragmentTag: String = "wrongAssignmentIvivaFragment"

    companion object {
        private const val WRONG_IVIVA_ASSIGNMENT_MODEL = "wrong-iviva-assignment-model"
        fun newInstance(model: VersionPolicy.TicketRequest) =
            WrongIvivaAssignmentFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(WRONG_IVIVA_ASSIGNMENT_MODEL, model)
                }
            }
    }
}
