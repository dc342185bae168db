/*
 * Keeps three autocomplete views in two-way sync with a UnitSelectionState. Lists, selections and
 * errors flow from the view model into the views, and each view's selection flows back through an
 * inverse listener. Every change source ORs one bit into dirtyFlags under the object lock.
 * requestRebind later runs executeBindings, which takes and clears the bits and refreshes only the
 * views whose masks they hit. Bits 64 and 128 sit in every mask, so either one refreshes
 * everything.
 */
package app

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import model.CopyableModel as DataModel
import o.IncludeUserUnitsSelectionBinding
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.common.UserBuildingWithUnitsList
import com.dalvifen.festivalcommunity.common.UserProjectWithBuildingsList
import com.dalvifen.festivalcommunity.common.UserUnit

/**
 * Binds three autocomplete views to a UnitSelectionState. Each view lists one LiveData and shows, and
 * writes back, one selected field.
 */
class UnitSelectionBindingImpl : IncludeUserUnitsSelectionBinding {

    /**
     * Created once in the constructor and attached only on a full bind (bit 128). Each reads
     * mViewModel when it fires, so a later setViewModel needs no reattaching.
     */
    private val callback1: InverseBindingListener
    private val callback2: InverseBindingListener
    private val callback3: InverseBindingListener

    /**
     * Pending-change bits, read and written only inside synchronized(this). The constructor ends
     * with only 128 set.
     */
    private var dirtyFlags = -1L

    /**
     * Maps four slots from binding tags, since sViewsWithIds is null. Slot 0 is the root
     * ConstraintLayout, and slots 1 to 3 go to the superclass as the three autocomplete views.
     */
    constructor(lock: DataBindingComponent?, root: View) : this(lock, root, ViewDataBinding.mapBindings(lock, root, 4, includedLayouts, sViewsWithIds))
    private constructor(
        component: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(component, root, bindings[2] as MyAutoCompleteTextView, bindings[1] as MyAutoCompleteTextView, bindings[3] as MyAutoCompleteTextView) {
        this.callback1 = object : InverseBindingListener {
            override fun onChange() {
                // selectBuildingMain feeds selectedBuildingField, the same value that
                // executeBindings binds back to this view.
                val item = selectBuildingMain.selectedItem
                mViewModel?.selectedBuildingField?.set(item as UserBuildingWithUnitsList?)
            }

        }
        // Does nothing while no view model is set; a null selection clears selectedProjectField.
        this.callback2 = object : InverseBindingListener {
            override fun onChange() {
                val item = selectProjectMain.selectedItem
                mViewModel?.selectedProjectField?.set(item as UserProjectWithBuildingsList?)
            }

        }
        // Setting selectedUnitField marks bit 8 through onChangeUnit, so the unit value is rebound
        // on the next pass.
        this.callback3 = object : InverseBindingListener {
            override fun onChange() {
                val item = selectUnitMain.selectedItem
                mViewModel?.selectedUnitField?.set(item as UserUnit?)
            }

        }
        this.dirtyFlags = -1
        (bindings[0] as ConstraintLayout).setTag(null)
        // Clears the tags mapBindings used to find these views.
        this.selectBuildingMain.setTag(null)
        this.selectProjectMain.setTag(null)
        this.selectUnitMain.setTag(null)
        // Lets the binding be looked up from its root view, for example by
        // DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this)
        // Only the full-bind bit, so the first pass registers every source, binds every value and
        // attaches the listeners.
        synchronized(this) {
            this.dirtyFlags = 128L
        }
        requestRebind()
    }

    /**
     * Assigning 128 rather than OR-ing is enough, because 128 is in every mask.
     */
    override fun invalidateAll() {
        synchronized(this@UnitSelectionBindingImpl) {
            this.dirtyFlags = 128L
        }
        requestRebind()
    }

    /**
     * True while any field change, new view model or full bind still waits for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this@UnitSelectionBindingImpl) {
            if (this.dirtyFlags == 0L) {
                return false
            }
            return true
        }
    }

    /**
     * Bit 64 makes the next pass re-read every field from the new model and move each registration
     * to it, but it does not reattach the listeners. A null model unregisters every source and
     * binds null selections and errors, while the lists stay as they were.
     */
    override fun setViewModel(viewModel: UnitSelectionState?) {
        this.mViewModel = viewModel
        synchronized(this@UnitSelectionBindingImpl) {
            this.dirtyFlags = this.dirtyFlags.or(64)
        }
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    /**
     * Routes a change on local field i to its handler. The cases follow the registration ids in
     * executeBindings: 0 project, 1 buildings list, 2 building, 3 unit, 4 projects list, 5 units list.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // A true result makes ViewDataBinding request a rebind; false ignores the change.
        return when (localFieldId) {
            0 -> this.onChangeProject(fieldId)
            1 -> this.onChangeItemsA(fieldId)
            2 -> this.onChangeBuildings(fieldId)
            3 -> this.onChangeUnit(fieldId)
            4 -> this.onChangeItemsB(fieldId)
            5 -> this.onChangeItemsC(fieldId)
            // 6 to 8: the project's, building's and unit's errors.
            6 -> this.onChangeError(fieldId, 256L)
            7 -> this.onChangeError(fieldId, 512L)
            8 -> this.onChangeError(fieldId, 1024L)
            else -> false
        }
    }

    /**
     * Only fieldId 0, the whole-object change reported by ObservableField.set and LiveData
     * updates, marks a bit; other ids return false. For example, setting selectedProjectField
     * marks bit 1, which only mask 193 contains.
     */
    private fun onChangeProject(i: Int): Boolean {
        when (i) {
            0 -> {
                synchronized(this@UnitSelectionBindingImpl) {
                    this.dirtyFlags = 1L or this.dirtyFlags
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 2 is only in mask 194, so only the building list reloads.
     */
    private fun onChangeItemsA(i: Int): Boolean {
        when (i) {
            0 -> {
                synchronized(this@UnitSelectionBindingImpl) {
                    this.dirtyFlags = 2L or this.dirtyFlags
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 4 is only in mask 196, so only the building value is rebound.
     */
    private fun onChangeBuildings(i: Int): Boolean {
        when (i) {
            0 -> {
                synchronized(this@UnitSelectionBindingImpl) {
                    this.dirtyFlags = 4L or this.dirtyFlags
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 8 is only in mask 200: the unit value.
     */
    private fun onChangeUnit(i: Int): Boolean {
        when (i) {
            0 -> {
                synchronized(this@UnitSelectionBindingImpl) {
                    this.dirtyFlags = 8L or this.dirtyFlags
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 16 is only in mask 208: the project list.
     */
    private fun onChangeItemsB(i: Int): Boolean {
        when (i) {
            0 -> {
                synchronized(this@UnitSelectionBindingImpl) {
                    this.dirtyFlags = 16L or this.dirtyFlags
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 32 is only in mask 224: the unit list.
     */
    private fun onChangeItemsC(i: Int): Boolean {
        when (i) {
            0 -> {
                synchronized(this@UnitSelectionBindingImpl) {
                    this.dirtyFlags = 32L or this.dirtyFlags
                }
                return true
            }
        }
        return false
    }

    /**
     * flag is the bit whose mask reruns one error's lookup and setErrorRes. For example, 512 hits
     * only mask 704 and updates the building view's error.
     */
    private fun onChangeError(i: Int, flag: Long): Boolean {
        if (i != 0) return false
        synchronized(this@UnitSelectionBindingImpl) {
            this.dirtyFlags = flag or this.dirtyFlags
        }
        return true
    }

    override fun executeBindings() {
        val j: Long
        // Taking and clearing the bits together means a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            j = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // Read once, so the whole pass works against one view model.
        var view = this.mViewModel
        var items: List<DataModel>? = null
        var projectWithBuildingsList: UserProjectWithBuildingsList? = null
        var items2: List<DataModel>? = null

        var userBuildingWithUnitsList: UserBuildingWithUnitsList? = null
        var items3: List<DataModel>? = null
        var userUnit: UserUnit? = null
        var projectError: Int? = null
        var buildingError: Int? = null
        var unitError: Int? = null
        // Each low bit marks one observed source, 64 the view model and 128 the first full bind.
        var j2 = j and 193
        // With j = 1 (project changed), only 193 matches: this block and the project bindValue
        // run, and every other block is skipped.
        if (j2 != 0L) {
            var field: ObservableField<UserProjectWithBuildingsList>? = null
            if (view != null) {
                field = view.selectedProjectField
            }
            // Moves the listener for local id 0 to this field, or drops it when the field is null.
            // These ids are the ones onFieldChange dispatches on.
            updateRegistration(0, field)
            if (field != null) {
                projectWithBuildingsList = field.get()
            }
        }
        if (j and 194 != 0L) {
            var liveData: LiveData<*>? = null
            if (view != null) {
                liveData = view.buildingsField
            }
            updateLiveDataRegistration(1, liveData)
            if (liveData != null) {
                items = liveData.value as List<DataModel>?
            }
        }
        if (j and 196 != 0L) {
            var field: ObservableField<UserBuildingWithUnitsList>? = null
            if (view != null) {
                field = view.selectedBuildingField
            }
            updateRegistration(2, field)
            if (field != null) {
                userBuildingWithUnitsList = field.get()
            }
        }
        if (j and 200 != 0L) {
            var field: ObservableField<UserUnit>? = null
            if (view != null) {
                field = view.selectedUnitField
            }
            updateRegistration(3, field)
            if (field != null) {
                userUnit = field.get()
            }
        }
        if (j and 208 != 0L) {
            var liveData: LiveData<*>? = null
            if (view != null) {
                liveData = view.projectsField
            }
            updateLiveDataRegistration(4, liveData)
            if (liveData != null) {
                items2 = liveData.value as List<DataModel>?
            }
        }
        if (j and 224 != 0L) {
            var liveData: LiveData<*>? = null
            if (view != null) {
                liveData = view.unitsField
            }
            updateLiveDataRegistration(5, liveData)
            if (liveData != null) {
                items3 = liveData.value as List<DataModel>?
            }
        }
        // Bits 256, 512 and 1024 mark the three errors, which the form's check sets on the view model.
        if (j and 448 != 0L) {
            val liveData = view?.primarySelectionError
            updateLiveDataRegistration(6, liveData)
            projectError = liveData?.value
        }
        if (j and 704 != 0L) {
            val liveData = view?.secondarySelectionError
            updateLiveDataRegistration(7, liveData)
            buildingError = liveData?.value
        }
        if (j and 1216 != 0L) {
            val liveData = view?.userUnitError
            updateLiveDataRegistration(8, liveData)
            unitError = liveData?.value
        }
        // A null list is skipped, so the view keeps its old items, while a null selection below is
        // still bound.
        if (j and 194 != 0L) {
            if (items != null) {
                this.selectBuildingMain.setItems(items as MutableList<DataModel>)
            }
        }
        // Only a full bind attaches the inverse listeners.
        if (j and 128L != 0L) {
            ItemBindings.bindCallback(this.selectBuildingMain, this.callback1)
            ItemBindings.bindCallback(this.selectProjectMain, this.callback2)
            ItemBindings.bindCallback(this.selectUnitMain, this.callback3)
        }
        // For each view, its list is applied before its selected value within one pass.
        if (j and 196 != 0L) {
            ItemBindings.bindValue(this.selectBuildingMain, userBuildingWithUnitsList, false)
        }
        if (j and 208 != 0L) {
            if (items2 != null) {
                this.selectProjectMain.setItems(items2 as MutableList<DataModel>)
            }
        }
        if (j and 193 != 0L) {
            ItemBindings.bindValue(this.selectProjectMain, projectWithBuildingsList, false)
        }
        if (j and 224 != 0L) {
            if (items3 != null) {
                this.selectUnitMain.setItems(items3 as MutableList<DataModel>)
            }
        }
        if (j and 200 != 0L) {
            ItemBindings.bindValue(this.selectUnitMain, userUnit, false)
        }
        // Each error shows under its field, as the form's other fields show theirs.
        if (j and 448 != 0L) {
            this.selectProjectMain.setErrorRes(projectError)
        }
        if (j and 704 != 0L) {
            this.selectBuildingMain.setErrorRes(buildingError)
        }
        if (j and 1216 != 0L) {
            this.selectUnitMain.setErrorRes(unitError)
        }
    }

    companion object {
        private val includedLayouts: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }

}
