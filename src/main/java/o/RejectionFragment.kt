/*
 * Displays the rejection form inside a dialog fragment whose own parent is a
 * TicketDetailsFragment2, and reports back to that ticket screen. The Rejection travels through
 * the arguments bundle into the view model in onViewCreated. The view model's isSubmitted event
 * then updates the ticket screen and dismisses the dialog. Every parent lookup assumes this
 * nesting and throws ClassCastException without it.
 */
package o

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.Serializable

class RejectionFragment : BaseFragment<RejectionViewModel, FragmentRejectionBinding>(), TemplateProvider {

    companion object {

        /**
         * The key must match the one read in onViewCreated, and the cast fails unless the
         * Rejection implements Serializable.
         */
        fun newInstance(rejection: Rejection) = RejectionFragment().apply {
            arguments = Bundle().apply {
                putSerializable("rejection-model", rejection as Serializable)
            }
        }
    }

    /**
     * Assigned in onViewCreated, so provide() returns null before the view exists.
     */
    private var parentDetails: TicketDetailsFragment2? = null
    private val viewModelLazy: Lazy<RejectionViewModel> = lazy(kotlin.LazyThreadSafetyMode.NONE) {
        getViewModel<RejectionViewModel>()
    }

    private val navigatorLazy = lazy(LazyThreadSafetyMode.NONE) {
        get<AppNavigator>()
    }

    override val fragmentTag = "RejectionFragment"

    override val layoutId = R.layout.fragment_rejection

    override val mViewModel: RejectionViewModel
        get() = viewModelLazy.value

    override val navigator: AppNavigator
        get() = navigatorLazy.value

    override fun provide() = parentDetails

    override var confirmationMessage: Int? = R.string.are_u_sure_cancel_rejection

    override fun setUpObservers() {
        // Once submitted, tell the ticket details screen and close the dialog.
        mViewModel.isSubmitted.observe(viewLifecycleOwner) {
            parentDetailsOf().childFragmentManager.run {
                // Assumes the ticket screen's first child fragment is a TicketDetailsFragment, and
                // marks its view model's loaded flag as true.
                fragments[0].let {
                    (it as TicketDetailsFragment).mViewModel
                        .loaded.value = true
                }
            }
            (parentFragment as DialogFragment).dismiss()
        }
    }

    override fun onViewCreated(view: View, image: RejectionViewModel, bundle: Bundle?) {
        (mBinding as FragmentRejectionBinding).setViewModel(mViewModel)

        parentDetails = requireParentFragment().parentFragment as TicketDetailsFragment2
        markScreenAsCompleted()
        addSensitiveInputs((mBinding as FragmentRejectionBinding).layout)
        mViewModel.apply {
            // The view model's lateinit rejection is only set here, so reading it before the view
            // is created throws.
            rejection = (arguments?.getSerializable("rejection-model") as Rejection)
        }
    }

    override fun onResume() {
        super.onResume()
        (requireParentFragment().parentFragment as TicketDetailsFragment2).handleOnBackPressed = true
    }

    private fun parentDetailsOf() =
        (requireParentFragment().parentFragment as TicketDetailsFragment2)
}
