package o

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.UnitSelectionState
import com.dalvifen.festivalcommunity.R
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView

/**
 * Binding for layout include_user_units_selection: the project, building and unit pickers of a
 * UnitSelectionState (the gate pass form's). app.UnitSelectionBindingImpl binds them to the state;
 * this base holds the views and the state, and observes up to nine of its fields (the three lists, the
 * three picks and their three errors).
 */
open class IncludeUserUnitsSelectionBinding(
    component: DataBindingComponent?,
    root: View,
    val selectBuildingMain: MyAutoCompleteTextView,
    val selectProjectMain: MyAutoCompleteTextView,
    val selectUnitMain: MyAutoCompleteTextView
) : ViewDataBinding(component, root, 9) {

    constructor(component: DataBindingComponent?, root: View) : this(
        component, root,
        ViewCompat.requireViewById(root, R.id.select_building_main),
        ViewCompat.requireViewById(root, R.id.select_project_main),
        ViewCompat.requireViewById(root, R.id.select_unit_main)
    )

    protected var mViewModel: UnitSelectionState? = null

    open fun setViewModel(viewModel: UnitSelectionState?) {
        mViewModel = viewModel
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
