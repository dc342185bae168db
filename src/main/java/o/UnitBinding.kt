/*
 * Binds a unit form with five selection inputs and two text inputs to a UnitViewModel and a
 * UnitItem. User edits in five selection inputs and the name field flow back into the view model.
 * Setters and LiveData callbacks only OR bits into dirtyFlags under a lock and request a rebind.
 * executeBindings then takes and clears those bits and pushes only the affected values to the
 * views. Option lists come from the unit item, either directly for category or through observed
 * LiveData for size and sub category, while selections, texts and error resources come from the
 * view model.
 */
package o

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.melmevik.basemodel.project_base.common_models.DataModel
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView
import com.melmevik.basemodel.project_base.views.MyTextInputLayout
import com.dalvifen.festivalcommunity.R

/**
 * Receives the slot array filled by mapBindings and passes slots 1 to 9 to BindingBase by
 * position; slot 0 is the root ConstraintLayout, and slot 10 is not passed on.
 */
class UnitBinding private constructor(
    _bindingComponent: BindingComponent,
    _root: View,
    _bindingFields: Array<Any?>
) : BindingBase(_bindingComponent, _root, _bindingFields[9] as ImageView,
    _bindingFields[6] as MyAutoCompleteTextView,
    _bindingFields[1] as MyAutoCompleteTextView,
    _bindingFields[5] as MyAutoCompleteTextView,
    _bindingFields[2] as MyAutoCompleteTextView,
    _bindingFields[7] as MyAutoCompleteTextView,
    _bindingFields[3] as MyTextInputLayout,
    _bindingFields[4] as MyTextInputLayout,
    _bindingFields[8] as TextView) {

    /**
     * Reads the type input's current selection and, if a view model is bound, stores it as
     * typeSelection and resets typeErrorRes to 0; with no view model the change is dropped. The
     * cast throws if the selected item is not a DropdownItem.
     */
    private val typeInputandroidSelectedAttrChanged = object : ChangeListener {
        override fun onChange() {
            // Inverse of `viewModel.typeSelection`
            val callbackArg0 = typeInput.selectedItem
            mViewModel
                ?.let { viewModelNonNull ->
                    viewModelNonNull.typeSelection = callbackArg0 as DropdownItem?
                    viewModelNonNull.typeErrorRes = 0
                }
        }
    }
    /**
     * Same pattern as the type listener, but the selection must be an Option and clears
     * categoryErrorRes.
     */
    private val categoryInputandroidSelectedAttrChanged = object : ChangeListener {
        override fun onChange() {
            // Inverse of `viewModel.categoryOption`
            val callbackArg0 = categoryInput.selectedItem
            mViewModel
                ?.let { viewModelNonNull ->
                    viewModelNonNull.categoryOption = callbackArg0 as Option?
                    viewModelNonNull.categoryErrorRes = 0
                }
        }
    }
    private val subCategoryInputandroidSelectedAttrChanged = object : ChangeListener {
        override fun onChange() {
            // Inverse of `viewModel.subCategorySelection`
            val callbackArg0 = subCategoryInput.selectedItem
            mViewModel
                ?.let { viewModelNonNull ->
                    viewModelNonNull.subCategorySelection = callbackArg0 as DropdownItem?
                    viewModelNonNull.subCategoryErrorRes = 0
                }
        }
    }
    /**
     * Same pattern again; here the selection must be a SizeSelection.
     */
    private val sizeInputandroidSelectedAttrChanged = object : ChangeListener {
        override fun onChange() {
            // Inverse of `viewModel.sizeOption`
            val callbackArg0 = sizeInput.selectedItem
            mViewModel
                ?.let { viewModelNonNull ->
                    viewModelNonNull.sizeOption = callbackArg0 as SizeSelection?
                    viewModelNonNull.sizeErrorRes = 0
                }
        }
    }
    private val colorInputandroidSelectedAttrChanged = object : ChangeListener {
        override fun onChange() {
            // Inverse of `viewModel.colorSelection`
            val callbackArg0 = colorInput.selectedItem
            mViewModel
                ?.let { viewModelNonNull ->
                    viewModelNonNull.colorSelection = callbackArg0 as DropdownItem?
                    viewModelNonNull.colorErrorRes = 0
                }
        }
    }
    /**
     * Copies the name input's text into nameText, so the error cleared below disappears as soon as
     * the user types.
     */
    private val nameLayoutandroidTextAttrChanged = object : ChangeListener {
        override fun onChange() {
            // Inverse of `viewModel.nameText`
            val callbackArg0 = nameLayout.text
            mViewModel
                ?.let { viewModelNonNull ->
                    viewModelNonNull.nameText = callbackArg0
                    viewModelNonNull.nameErrorRes = 0
                }
        }
    }

    // Bits: 0x1 size options LiveData, 0x2 sub category options LiveData,
    // 0x4 view model, 0x8 unit item, 0x10 full rebind.
    private var dirtyFlags: Long = -1L

    /**
     * mapBindings walks the root into 11 slots, using sViewsWithIds for views that only have ids;
     * sIncludes is null, so there are no included layouts to resolve.
     */
    constructor(bindingComponent: BindingComponent, root: View) :
            this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds))

    /**
     * Clears the view tags and stores this binding on the root under R.id.dataBinding, then
     * schedules the first pass.
     */
    init {
        _bindingFields[0].let { it as ConstraintLayout }.tag = null
        typeInput.tag = null
        categoryInput.tag = null
        subCategoryInput.tag = null
        sizeInput.tag = null
        colorInput.tag = null
        nameLayout.tag = null
        valueLayout.tag = null
        _root.setTag(R.id.dataBinding, this)
        synchronized(this) {
            // Assigns rather than ORs, replacing the -1L start value so that only the full-rebind
            // bit 0x10 is pending.
            dirtyFlags = 0x10L
        }
        requestRebind()
    }
    
    /**
     * Every mask tested in executeBindings includes 0x10, so this makes the next pass redo all
     * blocks and reattach the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Returns true from construction until the first pass, and again whenever a setter or LiveData
     * callback has left a bit set.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Sets bit 0x4, so the next pass runs only the view-model block (mask 0x14); listeners are not
     * reattached.
     */
    override fun setViewModel(ViewModel: UnitViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        // Observers are notified with property id 8 before the rebind is scheduled.
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    /**
     * Sets bit 0x8, which matches masks 0x18, 0x19 and 0x1a, so category options are re-read and
     * both LiveData registrations move to the new item. Flags of only 0x8 skip the 0x14 block,
     * leaving selections and texts untouched.
     */
    override fun setUnitItem(UnitItem: UnitItem?) {
        this.mUnitItem = UnitItem
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(9)
        super.requestRebind()
    }
    
    /**
     * Dispatches LiveData change callbacks by registration slot: slot 0 sets bit 0x1, slot 1 sets
     * bit 0x2, and any other slot returns false to report nothing marked.
     */
    override fun RemoteActionCompatParcelizer(localFieldId: Int, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelSubCategoryOptionLiveData(fieldId)
            }
            1 -> {
                return onChangeViewModelSizeOptionLiveData(fieldId)
            }
        }
        return false
    }
    /**
     * Marks 0x1 and returns true only for fieldId 0; any other id marks nothing.
     */
    private fun onChangeViewModelSubCategoryOptionLiveData(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
    /**
     * Marks 0x2 and returns true only for fieldId 0.
     */
    private fun onChangeViewModelSizeOptionLiveData(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Applies only the groups whose mask matches the snapshot. For example, after a slot 1
     * callback sets 0x2, masks 0x1b and 0x1a match, so only the sub category list is re-read and
     * pushed.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            // Clearing inside the same lock as the read means a bit set later in this pass is kept
            // for the next pass rather than lost.
            this.dirtyFlags = 0
        }
        // Reads each property once up front, so all blocks below use the same objects and values
        // even though most reads go unused when 0x14 is clear.
        val viewModel = mViewModel
        val unitItem = mUnitItem
        val viewModelValueNumber = viewModel?.valueNumber
        val viewModelNameText = viewModel?.nameText
        val viewModelCategoryErrorRes = viewModel?.categoryErrorRes ?: 0
        val viewModelCategoryOption = viewModel?.categoryOption
        val viewModelTypeErrorRes = viewModel?.typeErrorRes ?: 0
        val viewModelSubCategoryErrorRes = viewModel?.subCategoryErrorRes ?: 0
        val viewModelColorOptions = viewModel?.colorOptions
        val viewModelTypeSelection = viewModel?.typeSelection
        val viewModelSizeOption = viewModel?.sizeOption
        val viewModelValueErrorRes = viewModel?.valueErrorRes ?: 0
        val viewModelNameErrorRes = viewModel?.nameErrorRes ?: 0
        val viewModelSizeErrorRes = viewModel?.sizeErrorRes ?: 0
        val viewModelColorSelection = viewModel?.colorSelection
        val viewModelSubCategorySelection = viewModel?.subCategorySelection
        val viewModelTypeOptions = viewModel?.typeOptions
        val viewModelColorErrorRes = viewModel?.colorErrorRes ?: 0
        var convertersLongToString: String? = null
        // Converts only when the view model or a full rebind is pending; a null valueNumber is
        // passed on as is.
        if ((dirtyFlags and 0x14L) != 0L) {
            convertersLongToString = Converters.longToString(viewModelValueNumber)
        }
        var unitItemCategoryOptions: List<Option>? = null
        var unitItemSubCategoryOptionLiveDataOptions: List<Option>? = null
        var unitItemSizeOptionLiveDataOptions: List<SizeSelection>? = null
        // 0x1b is the union of the three inner masks, so the unit item is not read at all when
        // only 0x4 is set.
        if ((dirtyFlags and 0x1bL) != 0L) {
            if ((dirtyFlags and 0x18L) != 0L) {
                unitItemCategoryOptions = unitItem?.categoryOptions
            }
            if ((dirtyFlags and 0x19L) != 0L) {
                    val unitItemSizeOptionLiveData = unitItem?.sizeOptionLiveData
                    // Moves slot 0 to this item's size LiveData, or unregisters it when either is
                    // null, so later changes arrive through RemoteActionCompatParcelizer with
                    // localFieldId 0.
                    updateLiveDataRegistration(0, unitItemSizeOptionLiveData)
                    unitItemSizeOptionLiveDataOptions = unitItemSizeOptionLiveData?.value as List<SizeSelection>?
            }
            if ((dirtyFlags and 0x1aL) != 0L) {
                    val unitItemSubCategoryOptionLiveData = unitItem?.subCategoryOptionLiveData
                    // Slot 1 tracks the sub category LiveData in the same way.
                    updateLiveDataRegistration(1, unitItemSubCategoryOptionLiveData)
                    unitItemSubCategoryOptionLiveDataOptions = unitItemSubCategoryOptionLiveData?.value as List<Option>?
            }
        }
        // Option lists are replaced only when non-null, but error resources and selections are
        // always written, falling back to 0 and null when no view model is bound.
        if ((dirtyFlags and 0x14L) != 0L) {
            if (viewModelTypeOptions != null) {
                typeInput.setAdapterItems(viewModelTypeOptions as MutableList<DataModel>)
            }
            typeInput.setErrorRes((viewModelTypeErrorRes))
            BindingAdapters.setSelected(typeInput, viewModelTypeSelection, false)
            categoryInput.setErrorRes((viewModelCategoryErrorRes))
            BindingAdapters.setSelected(categoryInput, viewModelCategoryOption, false)
            subCategoryInput.setErrorRes((viewModelSubCategoryErrorRes))
            BindingAdapters.setSelected(subCategoryInput, viewModelSubCategorySelection, false)
            sizeInput.setErrorRes((viewModelSizeErrorRes))
            BindingAdapters.setSelected(sizeInput, viewModelSizeOption, false)
            if (viewModelColorOptions != null) {
                colorInput.setAdapterItems(viewModelColorOptions as MutableList<DataModel>)
            }
            colorInput.setErrorRes((viewModelColorErrorRes))
            BindingAdapters.setSelected(colorInput, viewModelColorSelection, false)
            // Writes only when the text differs, so an unchanged value does not rewrite the field.
            if (viewModelNameText != nameLayout.text) {
                nameLayout.setText(viewModelNameText)
            }
            nameLayout.setErrorRes((viewModelNameErrorRes))
            if (convertersLongToString != valueLayout.text) {
                valueLayout.setText(convertersLongToString)
            }
            valueLayout.setErrorRes((viewModelValueErrorRes))
        }
        // Listeners are attached only on a full rebind, that is, at init or after invalidateAll.
        if ((dirtyFlags and 0x10L) != 0L) {
            BindingAdapters.setSelectedAttrChanged(typeInput, typeInputandroidSelectedAttrChanged)
            BindingAdapters.setSelectedAttrChanged(categoryInput, categoryInputandroidSelectedAttrChanged)
            BindingAdapters.setSelectedAttrChanged(subCategoryInput, subCategoryInputandroidSelectedAttrChanged)
            BindingAdapters.setSelectedAttrChanged(sizeInput, sizeInputandroidSelectedAttrChanged)
            BindingAdapters.setSelectedAttrChanged(colorInput, colorInputandroidSelectedAttrChanged)
            BindingAdapters.setTextAttrChanged(nameLayout, nameLayoutandroidTextAttrChanged)
        }
        // When view model and unit item bits are both set, these lists are applied after the
        // selections above; a null list leaves the current adapter items in place.
        if ((dirtyFlags and 0x18L) != 0L) {
            if (unitItemCategoryOptions != null) {
                categoryInput.setAdapterItems(unitItemCategoryOptions as MutableList<DataModel>)
            }
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            if (unitItemSubCategoryOptionLiveDataOptions != null) {
                subCategoryInput.setAdapterItems(unitItemSubCategoryOptionLiveDataOptions as MutableList<DataModel>)
            }
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            if (unitItemSizeOptionLiveDataOptions != null) {
                sizeInput.setAdapterItems(unitItemSizeOptionLiveDataOptions as MutableList<DataModel>)
            }
        }
    }
    companion object {
    
        @JvmStatic
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        @JvmStatic
        private val sViewsWithIds: SparseIntArray?
    
        init {
                // Maps id-only views to slots 8, 9 and 10; slots 8 and 9 become the TextView and
                // ImageView given to BindingBase.
                sViewsWithIds = SparseIntArray().apply {
                    put(R.id.tv_unit_information, 8)
                    put(R.id.iv_remove_unit, 9)
                    put(R.id.tv_size_label, 10)
                }
        }
    }
}
