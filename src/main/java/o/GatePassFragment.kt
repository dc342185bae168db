/*
 * Drives a gate-pass request screen whose form is backed by a Koin-provided GatePassViewModel.
 * Observers push the view model's project, building and unit lists into the matching selector
 * sheets. Choices made in the project and building selectors go back to the view model through
 * GatePassActions. A resetForm event clears the inputs. Observers must be registered through
 * setUpObservers so they follow the view lifecycle.
 */
package o

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.common.UserBuildingWithUnitsList
import com.dalvifen.festivalcommunity.common.UserProjectWithBuildingsList
import com.dalvifen.festivalcommunity.features.main.MainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GatePassFragment :
    BaseFragment<GatePassViewModel, FragmentRequestGatePassBinding>() {
    private val viewModel: GatePassViewModel by viewModel()

    override val fragmentTag: String
        get() = "gate-pass"
    override var confirmationMessage: Int? = R.string.homepage
    override val mViewModel: GatePassViewModel
        get() = viewModel

    override val layoutId: Int
        get() = R.layout.fragment_request_gate_pass
    override var activityBackground: Int = R.drawable.group_1004

    override fun onViewCreated(view: View, viewModel: GatePassViewModel, savedInstanceState: Bundle?) {
        // The explicit this selects the Koin-delegated property, not the viewModel parameter that
        // shadows it inside this method.
        mBinding.controller = this.viewModel
        (activity as MainActivity).apply {
            setScreenTitle(getString(R.string.makePurchase))
            showScreenTitle()
        }

        // The safe cast sends null to GatePassActions whenever the selected item is not a
        // UserProjectWithBuildingsList.
        mBinding.mainForm.selectProjectMain.onTextChange = {
            GatePassActions.setUserProject(
                this.viewModel,
                it as? UserProjectWithBuildingsList
            )
        }
        mBinding.mainForm.selectBuildingMain.onTextChange = {
            GatePassActions.setUserBuilding(this.viewModel, it as? UserBuildingWithUnitsList)
        }

        mBinding.etPlateNumber.setUpDatePicker(ResourceText(2131820962),
            System.currentTimeMillis(), owner = this)
    }

    override fun setUpObservers() {
        // Binding to viewLifecycleOwner stops updates once the view is destroyed, so mBinding is
        // never touched after that.
        viewModel.projectsField.observe(viewLifecycleOwner, Observer{
            mBinding.mainForm.selectProjectMain.setUpSheet(it)
        })

        viewModel.buildingsField.observe(viewLifecycleOwner, Observer{
            mBinding.mainForm.selectBuildingMain.setUpSheet(it)
        })

        viewModel.unitsField.observe(viewLifecycleOwner, Observer{
            mBinding.mainForm.selectUnitMain.setUpSheet(it)
        })

        // Only the project selector, autoCompleteSelection and the three text fields are cleared.
        viewModel.resetForm.observe(viewLifecycleOwner, Observer{
            mBinding.apply {
                MyAutoCompleteTextView.reset(mainForm.selectProjectMain, null)
                MyAutoCompleteTextView.reset(autoCompleteSelection, null)
                etPlateNumber.setText("")
                etVisitorName.setText("")
                etVisitorNumber.setText("")
            }
        })
    }

    /**
     * Injected lazily from Koin and exposed to BaseFragment through navigator.
     */
    private val appNavigator: AppNavigator by inject()

    override val navigator: AppNavigator
        get() = appNavigator

}
