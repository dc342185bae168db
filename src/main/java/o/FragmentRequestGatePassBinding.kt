package o

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import app.SpinnerDataModel
import app.UnitSelectionBindingImpl
import app.UnitSelectionViewModel
import com.dalvifen.festivalcommunity.R
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView
import com.melmevik.basemodel.project_base.views.MyTextInputLayout
import common.DateConverter

/**
 * Binding for layout fragment_request_gate_pass (GatePassFragment): the unit pickers (mainForm), the
 * access type, the visit date, the visitor's name and number, and the submit button, which sends the
 * form through the controller.
 */
class FragmentRequestGatePassBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    val mainForm: IncludeUserUnitsSelectionBinding = UnitSelectionBindingImpl(component, ViewCompat.requireViewById(root, R.id.main_form))
    val autoCompleteSelection: MyAutoCompleteTextView = ViewCompat.requireViewById(root, R.id.auto_complete_selection)
    val etPlateNumber: MyTextInputLayout = ViewCompat.requireViewById(root, R.id.et_plate_number)
    val etVisitorName: MyTextInputLayout = ViewCompat.requireViewById(root, R.id.et_visitor_name)
    val etVisitorNumber: MyTextInputLayout = ViewCompat.requireViewById(root, R.id.et_visitor_number)
    val submitButton: View = ViewCompat.requireViewById(root, R.id.btn_submit_gate_pass)

    var controller: UnitSelectionViewModel? = null
        set(value) {
            field = value
            mainForm.lifecycleOwner = lifecycleOwner
            mainForm.setViewModel(value)
            lifecycleOwner?.let { owner ->
                value?.unitOptions?.observe(owner) { options ->
                    autoCompleteSelection.setUpSheet(options.map { SpinnerDataModel(it.name ?: "", it.id) })
                }
                value?.unitEvent?.observe(owner) { autoCompleteSelection.setSelection(SpinnerDataModel(it.name ?: "", it.id), true) }
            }
            submitButton.setOnClickListener { submit() }
        }

    private fun submit() {
        val viewModel = controller ?: return
        val unit = viewModel.selectedUnitField.get()
        val accessType = autoCompleteSelection.selectedItem as SpinnerDataModel?
        val visitDate = etPlateNumber.fieldText()
        val visitorName = etVisitorName.fieldText()
        val (numberError, numberValid) = UnitSelectionViewModel.getLabelRes(etVisitorNumber.fieldText())
        mainForm.selectUnitMain.setErrorRes(if (unit == null) R.string.gate_pass_required else 0)
        autoCompleteSelection.setErrorRes(if (accessType == null) R.string.gate_pass_required else 0)
        etPlateNumber.setErrorRes(if (visitDate.isNullOrBlank()) R.string.gate_pass_required else 0)
        etVisitorName.setErrorRes(if (visitorName.isNullOrBlank()) R.string.gate_pass_required else 0)
        etVisitorNumber.setErrorRes(numberError)
        if (unit == null || accessType == null || visitDate.isNullOrBlank() || visitorName.isNullOrBlank() || !numberValid) return
        viewModel.loadSession(
            viewModel.selectedProjectField.get()?.projectId ?: 0,
            DataUtils(unit.unitId, accessType.value, DateConverter.parseDate(visitDate), visitorName, etVisitorNumber.fieldText())
        )
    }
}
