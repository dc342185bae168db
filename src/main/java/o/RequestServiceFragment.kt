package o

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RequestServiceFragment : BaseFragment<RequestServiceViewModel, RequestServiceBinding>() {

    private val viewModel: RequestServiceViewModel by viewModel()

    override val navigator by inject<Navigator>()

    override val mViewModel: RequestServiceViewModel get() = viewModel

    override val layoutId: Int get() = 2131492950

    override val fragmentTag: String = "RequestServiceFragment"

    override var confirmationMessage: Int? = 2131820585

    override var activityBackground: Int = 2131230820

    override val fullScreenViewGroup: ViewGroup get() = binding.fullScreenLayout

    private val binding: RequestServiceBinding get() = mBinding

    lateinit var dynamicViews: DynamicViewsFragment

    private val fieldCallbacks = mutableListOf<Pair<ObservableField<*>, Observable.OnPropertyChangedCallback>>()

    companion object {

        /**
         * The key must match the "request-type" read in onCreate.
         */
        fun newInstance(requestType: Int): RequestServiceFragment {
            val fragment = RequestServiceFragment()
            val bundle = Bundle()
            bundle.putInt("request-type", requestType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, mViewModel: RequestServiceViewModel, savedInstanceState: Bundle?) {
        addSensitiveInputs(binding.mPublicAreaBinding.textInputLayout)

        binding.setViewModel(viewModel)
        binding.setContext(requireContext())

        val title = getString(2131820954)

        val description = getString(2131820826)

        // The first child fragment must be a DynamicViewsFragment. An empty child list or another
        // type throws here, and the field must be set before the observers use it.
        dynamicViews = childFragmentManager.fragments[0] as DynamicViewsFragment

        dynamicViews.title = title
        dynamicViews.subtitle = description

        binding.setDynamicViewsFragment(dynamicViews)

        // The project, building and unit picks narrow the next drop-down's choices.
        viewModel.unitType.onChange { viewModel.selectProject(it) }
        viewModel.unitArea.onChange { viewModel.selectBuilding(it) }

        // The service decides the sub-service drop-down: shown with its sub-services when the
        // service has some; otherwise the service's own form fields are loaded.
        viewModel.service.onChange { item ->
            if (item != null) {
                binding.mServiceBinding.mEditText2.visibility = if (item.hasChildren) View.VISIBLE else View.GONE
                viewModel.selectService(item)
            }
        }

        viewModel.subService.onChange {
            if (it != null) {
                viewModel.selectSubService(it)
            }
        }
    }

    /** Runs block with the field's value each time the field changes. */
    private fun <T> ObservableField<T>.onChange(block: (T?) -> Unit) {
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = block(get())
        }
        addOnPropertyChangedCallback(callback)
        fieldCallbacks.add(this to callback)
    }

    override fun onDestroyView() {
        fieldCallbacks.forEach { (field, callback) -> field.removeOnPropertyChangedCallback(callback) }
        fieldCallbacks.clear()
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before onViewCreated starts the view model's first load, which
        // reads the service or complaint settings. The fallback of 1 covers only missing
        // arguments; a bundle without the key yields 0 from getInt.
        viewModel.requestConfig = RequestConfig(arguments?.getInt("request-type") ?: 1)
    }

    override fun setUpObservers() {
        // The unit form and the public-area form take turns in the switcher.
        viewModel.startMode.observe(viewLifecycleOwner) {
            binding.mViewSwitcher.displayedChild = if (it == TicketEntityType.PROJECT) 1 else 0
        }

        viewModel.dynamicViews.observe(viewLifecycleOwner) { dynamicViews.adapter.updateItems(it) }

        // A check that failed shows its first error.
        viewModel.validationResult.observe(viewLifecycleOwner) { result ->
            val error = listOf(result.selectionError, result.serviceError, result.subServiceError, result.unitError,
                result.userUnitError, result.descriptionError).firstOrNull { it != 0 }
            val text = if (error != null) getString(error) else result.fieldErrors.firstOrNull { it != null }?.resolve(context)
            text?.let { snackBar(it) }
        }

        // Once the request is sent there is nothing left to discard, so leaving asks no more.
        viewModel.sent.observe(viewLifecycleOwner) {
            confirmationMessage = null
            onBackPressed()
        }
    }
}
