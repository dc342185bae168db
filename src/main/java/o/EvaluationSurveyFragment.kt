/*
 * Shows an evaluation survey for one ticket inside a child DynamicViewsFragment. The ticket id
 * travels from newInstance through the arguments into the view model before the binding is
 * inflated. onViewCreated prepares the child fragment and hands it to the binding. The observers
 * pass the view model's dynamic views to the child's adapter, and each submit event gathers the
 * child's messages and submits them through it.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EvaluationSurveyFragment : BaseFragment<ViewModelLocation, FragmentEvaluationSurveyBinding>()
{
    companion object
    {
        // The "ticket-id" key must match the one read in onCreateView.
        fun newInstance(ticketId: Long): EvaluationSurveyFragment
        {
            val fragment = EvaluationSurveyFragment()
            val args = Bundle()
            args.putLong("ticket-id", ticketId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onViewCreated. Any use before that, including from the observers, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dynamicViewsFragment: DynamicViewsFragment
    private val viewModel: ViewModelLocation by viewModel()
    private val appNavigator: AppNavigator by inject()

    override val layoutId: Int
        get() = R.layout.fragment_evaluation_survey

    override val navigator: AppNavigator
        get() = appNavigator

    override val fragmentTag: String = "Evaluation Survey Fragment"

    override val mViewModel: ViewModelLocation get() = viewModel
    override fun setUpObservers()
    {
        mViewModel.dynamicViews.observe(this)
        {
            dynamicViewsFragment.adapter.updateItems(it)
        }

        mViewModel.submitEvent.observe(this)
        {
            dynamicViewsFragment.submitMessages(dynamicViewsFragment.collectMessages())
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View
    {
        mViewModel.run {
            // If the fragment has no arguments, the !! throws. A Bundle without the key gives 0.
            ticketId = arguments?.getLong("ticket-id")!!
        }

        // The binding exists once super has inflated it; the child fragment is only known in
        // onViewCreated, which hands it to the binding.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mBinding.setViewModel(mViewModel)
        return view
    }

    override fun onViewCreated(view: View, baseViewModel: ViewModelLocation, savedInstanceState: Bundle?)
    {
        val messagePlaceHolder: String = getString(R.string.evaluation_message_placeholder)
        val nextTitle: String = getString(R.string.next)

        // The first child fragment must be the DynamicViewsFragment. An empty list or another type
        // throws here.
        dynamicViewsFragment = childFragmentManager.fragments[0] as DynamicViewsFragment
        dynamicViewsFragment.messagePlaceHolder = messagePlaceHolder
        dynamicViewsFragment.nextTitle = nextTitle
        mBinding.setDynamicViewsFragment(dynamicViewsFragment)
    }
}
