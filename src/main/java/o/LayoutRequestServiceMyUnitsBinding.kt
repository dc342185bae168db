/*
 * Binds the request form's three cascading drop-downs to a RequestServiceViewModel in both
 * directions. Every change marks a bit in dirtyFlags: setViewModel sets 0x40, onFieldChange sets a
 * slot's bit, and invalidateAll sets 0x80. executeBindings then takes and clears those bits under
 * the same lock. It refreshes only the due lists and selections, and on a full rebind it attaches
 * the pick listeners. The listeners write the user's choice into the view model's observable
 * fields, which registers those fields again as changed slots.
 */
package o

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import com.dalvifen.festivalcommunity.common.UserBuildingWithUnitsList
import com.dalvifen.festivalcommunity.common.UserProjectWithBuildingsList
import com.dalvifen.festivalcommunity.common.UserUnit
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView
import com.dalvifen.festivalcommunity.R
import model.CopyableModel

/**
 * Binding of layout_request_service_my_units: the project, building and unit drop-downs show the
 * view model's choices and selections (slots 0-2 the lists, 3-5 the selections) and report picks
 * back into unitType, unitArea and userUnit.
 */
class LayoutRequestServiceMyUnitsBinding private constructor(bindingComponent: DataBindingComponent?, root: View, views: Array<Any?>) :
    DescriptionBinding(bindingComponent, root, 6, views[1] as MyAutoCompleteTextView, views[2] as MyAutoCompleteTextView, views[3] as MyAutoCompleteTextView) {

    /**
     * mapBindings collects four views: index 0 only has its tag cleared in init, and 1 to 3 are
     * the project, building and unit drop-downs passed to the superclass.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null))

    /** Set bits: one per slot, 0x40 the view model, 0x80 a full rebind. */
    private var dirtyFlags = 0x80L

    /**
     * Each listener reads mViewModel when a pick happens, so after setViewModel it writes into the
     * new model without being attached again; with no view model a pick does nothing.
     */
    private val projectPicked = InverseBindingListener { mViewModel?.unitType?.set(project.selectedItem as UserProjectWithBuildingsList?) }
    private val buildingPicked = InverseBindingListener { mViewModel?.unitArea?.set(building.selectedItem as UserBuildingWithUnitsList?) }
    private val unitPicked = InverseBindingListener { mViewModel?.userUnit?.set(unit.selectedItem as UserUnit?) }

    init {
        (views[0] as View).tag = null
        project.tag = null
        building.tag = null
        unit.tag = null
        root.setTag(R.id.dataBinding, this)
        // Schedules that first full rebind.
        requestRebind()
    }

    override fun setViewModel(viewModel: RequestServiceViewModel?) {
        mViewModel = viewModel
        // The bit is set under the lock that executeBindings takes to read and clear the flags, so
        // it is either taken by a running pass or left for the next one.
        synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 9) return false
        setViewModel(variable as RequestServiceViewModel?)
        return true
    }

    override fun invalidateAll() {
        // Drops any pending bits, since 0x80 already makes every slot due.
        synchronized(this) { dirtyFlags = 0x80L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    // Only a whole-object change (field id 0) of a slot marks it dirty.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (fieldId != 0 || localFieldId !in 0..5) return false
        // For example, a new unitArea (slot 4) sets 1 shl 4 = 0x10.
        synchronized(this) { dirtyFlags = dirtyFlags or (1L shl localFieldId) }
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun executeBindings() {
        // Bits set while this pass runs land in the cleared field and trigger another pass.
        val flags = synchronized(this) { dirtyFlags.also { dirtyFlags = 0 } }
        val viewModel = mViewModel
        // Each slot is re-read when it changed, the view model changed or everything is rebound.
        fun due(slot: Int) = flags and ((1L shl slot) or 0xC0L) != 0L
        // When a list's value is null, the drop-down keeps its previous items.
        if (due(0)) { updateLiveDataRegistration(0, viewModel?.userProjects); viewModel?.userProjects?.value?.let { project.updateList(it as List<CopyableModel>) } }
        if (due(1)) { updateLiveDataRegistration(1, viewModel?.buildings); viewModel?.buildings?.value?.let { building.updateList(it as List<CopyableModel>) } }
        if (due(2)) { updateLiveDataRegistration(2, viewModel?.units); viewModel?.units?.value?.let { unit.updateList(it as List<CopyableModel>) } }
        if (due(3)) { updateRegistration(3, viewModel?.unitType); AutoCompleteBindings.setSelection(project, viewModel?.unitType?.get(), false) }
        if (due(4)) { updateRegistration(4, viewModel?.unitArea); AutoCompleteBindings.setSelection(building, viewModel?.unitArea?.get(), false) }
        if (due(5)) { updateRegistration(5, viewModel?.userUnit); AutoCompleteBindings.setSelection(unit, viewModel?.userUnit?.get(), false) }
        // Listeners are attached only on a full rebind.
        if (flags and 0x80L != 0L) {
            // The same three listener objects are reused on every full rebind.
            AutoCompleteBindings.setSelectionListener(project, projectPicked)
            AutoCompleteBindings.setSelectionListener(building, buildingPicked)
            AutoCompleteBindings.setSelectionListener(unit, unitPicked)
        }
    }
}
