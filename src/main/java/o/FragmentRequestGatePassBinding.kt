package o

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.UnitSelectionViewModel
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView
import com.melmevik.basemodel.project_base.views.MyButton
import com.melmevik.basemodel.project_base.views.MyTextInputLayout

/**
 * Binding for layout fragment_request_gate_pass (GatePassFragment): the unit pickers (the include), the
 * access type, the visit date, the visitor's name and number (the request's notes) and the submit button.
 * FragmentRequestGatePassBindingImpl binds them to the view model and sends the form.
 */
abstract class FragmentRequestGatePassBinding(
    component: DataBindingComponent?,
    root: View,
    contentLayout: ConstraintLayout?,
    userUnitsSelection: IncludeUserUnitsSelectionBinding?,
    submitButton: MyButton?,
    itemDropdown: MyAutoCompleteTextView?,
    notesLayout: MyTextInputLayout?,
    amountLayout: MyTextInputLayout?,
    descriptionLayout: MyTextInputLayout?
) : ViewDataBinding(component, root, 9) {
    val contentLayout: ConstraintLayout = contentLayout!!
    val userUnitsSelection: IncludeUserUnitsSelectionBinding = userUnitsSelection!!
    val submitButton: MyButton = submitButton!!
    /** The access type. */
    val itemDropdown: MyAutoCompleteTextView = itemDropdown!!
    /** The visitor's number, sent as the request's notes. */
    val notesLayout: MyTextInputLayout = notesLayout!!
    /** The visit date. */
    val amountLayout: MyTextInputLayout = amountLayout!!
    /** The visitor's name. */
    val descriptionLayout: MyTextInputLayout = descriptionLayout!!

    @JvmField
    protected var viewModel: UnitSelectionViewModel? = null

    abstract fun setViewModel(viewModel: UnitSelectionViewModel?)

    // The names GatePassFragment reads the views and the view model by.
    val mainForm: IncludeUserUnitsSelectionBinding get() = userUnitsSelection
    val autoCompleteSelection: MyAutoCompleteTextView get() = itemDropdown
    val etPlateNumber: MyTextInputLayout get() = amountLayout
    val etVisitorName: MyTextInputLayout get() = descriptionLayout
    val etVisitorNumber: MyTextInputLayout get() = notesLayout
    var controller: UnitSelectionViewModel?
        get() = viewModel
        set(value) = setViewModel(value)
}
