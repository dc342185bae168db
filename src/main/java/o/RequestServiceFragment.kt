package o

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.dalvifen.festivalcommunity.common.UserBuildingWithUnitsList
import com.dalvifen.festivalcommunity.common.UserProjectWithBuildingsList
import com.dalvifen.festivalcommunity.common.UserUnit
import com.dalvifen.festivalcommunity.features.main.MainActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RequestServiceFragment : BaseFragment() {

    private val viewModel: RequestViewModel by viewModel()

    override val navigator by inject<ServiceDescriptor>()

    override val mViewModel: BaseViewModel? get() = viewModel

    override val layoutId: Int get() = 2131492950

    override val fragmentTag: String = "RequestServiceFragment"

    override var confirmationMessage: Int? = 2131820585

    override var activityBackground: Int = 2131230820

    override val fullScreenViewGroup: ViewGroup get() = binding.fullScreenLayout

    private val binding: RequestServiceBinding get() = mBinding as RequestServiceBinding

    lateinit var dynamicViews: DynamicViewsFragment

    companion object {

        /**
         * The key must match the "request-type" reads in onCreate and onViewCreated.
         */
        fun newInstance(requestType: Int): RequestServiceFragment {
            val fragment = RequestServiceFragment()
            val bundle = Bundle()
            bundle.putInt("request-type", requestType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, mViewModel: BaseViewModel?, savedInstanceState: Bundle?) {
        addSensitiveInputs(binding.searchView)

        binding.viewModel = viewModel
        binding.bindContext(requireContext())

        // The fallback of 1 covers only missing arguments. A bundle without the key yields 0 from
        // getInt.
        val requestType = arguments?.getInt("request-type") ?: 1

        val title = getString(2131820954)

        val description = getString(2131820826)

        // The first child fragment must be a DynamicViewsFragment. An empty child list or another
        // type throws here, and the field must be set before the sidebar handlers use it.
        dynamicViews = childFragmentManager.fragments[0] as DynamicViewsFragment

        dynamicViews.title = title
        dynamicViews.subtitle = description

        binding.dynamicViews = dynamicViews

        // A value of another type reaches the handler as null instead of throwing.
        binding.form.fields.first.onChange = {
            SelectionHandler.onProjectSelected(viewModel, it as? UserProjectWithBuildingsList)
        }

        binding.form.fields.second.onChange = {
            SelectionHandler.onBuildingSelected(viewModel, it as? UserBuildingWithUnitsList)
        }

        binding.form.fields.third.onChange = {
            (it as? UserUnit)?.let { unit ->
                viewModel.selectUnit(unit)
            }
        }

        // Primary and secondary changes select the unit the same way, and other value types are
        // ignored.
        binding.form.fields.third.onSecondaryChange = {
            (it as? UserUnit)?.let { unit ->
                viewModel.selectUnit(unit)
            }
        }

        // This is an unchecked cast. A null or non-RequestTypeModel value throws, unlike the null
        // check on submit below.
        binding.sidebar.list.onChange = {
            val item = it as RequestTypeModel

            val field = binding.sidebar.submit
            field.visibility = if (item.visible) View.VISIBLE else View.GONE

            val id = binding.sidebar.submit.id

            val data = dynamicViews.adapter

            if (item.visible) {
                val values = viewModel.filterValuesLiveData.value

                // With no filter values yet, an empty map is passed rather than null.
                viewModel.filterRegistry.applyFilter(item, values ?: LinkedHashMap(), viewModel.filterCallback, id)

                RequestViewModel.prepareViews(data)
            } else {
                val index = item.index
                // The adapter is prepared before the coroutine starts, so loadRequestFields works
                // on the prepared adapter.
                RequestViewModel.prepareViews(data)
                // This load runs in viewModelScope, so it is bound to the view model's lifetime
                // rather than the view's.
                viewModel.viewModelScope.launch {
                    viewModel.loadRequestFields(index, data)
                }
            }
        }

        binding.sidebar.submit.onChange = {
            if (it != null) {
                val item = it as RequestOption

                val data = dynamicViews.adapter

                val position = item.position
                RequestViewModel.prepareViews(data)
                viewModel.viewModelScope.launch {
                    viewModel.loadRequestFields(position, data)
                }
            }
        }

        // Every request type resets the main router the same way
        val mainActivity = activity as MainActivity
        when (requestType) {
            AccountType.SERVICE.apiCode -> mainActivity.mainRouter.popBackStack(ignoreBackStackResult = false)
            AccountType.COMPLAINT.apiCode -> mainActivity.mainRouter.popBackStack(ignoreBackStackResult = false)
            else -> mainActivity.mainRouter.popBackStack(ignoreBackStackResult = false)
        }

        val mainTitle = requireActivity() as MainTitle

        mainTitle.showTitle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = viewModel
        // This runs in onCreate, before onViewCreated, so filterRegistry is set before the sidebar
        // handler can call applyFilter.
        viewModel.filterRegistry = FilterFactory.create(
            arguments?.getInt("request-type") ?: 1,
            viewModel,
            viewModel.repository,
            viewModel::onRequestSuccess,
            viewModel::onRequestFailure)
    }

    override fun setUpObservers() {
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            // Each state emission advances the flipper by exactly one child.
            binding.flipper.showNext()

            // While an error is shown, each state change toggles the content layout
            if (viewModel.errorLiveData.value == true) {
                val view = binding.contentLayout
                view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }

        viewModel.dataLiveData.observe(viewLifecycleOwner) { item ->
            binding.form.fields.first.setValue(item.countryId)
            binding.details.city.setValue(item.countryId)
            binding.sidebar.submit.setValue(item.districtId)
            binding.sidebar.list.setValue(item.typeId)
            binding.form.fields.third.setValue(item.statusId)
            binding.form.fields.second.setValue(item.priorityId)
            binding.details.area.setValue(item.areaId)
            dynamicViews.setDescription(item.description)
        }

        // This is observed with the fragment, not viewLifecycleOwner, as its lifecycle owner.
        viewModel.confirmLiveData.LiveDataObserver(this) {
            confirmationMessage = null
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            val errorInfo = if (error == true) ErrorInfo.getInstance() else null
            showErrorInViewGroup(errorInfo, binding.contentLayout, viewModel.errorMessage)
        }
    }
}
