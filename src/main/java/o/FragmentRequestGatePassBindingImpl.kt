/*
 * Binds a request form layout to a view model and keeps the two in sync both ways. Field-change
 * callbacks and setters only set bits in dirtyFlags under a lock. executeBindings later takes and
 * clears those bits, re-registers observers on the view model's fields and LiveData, and pushes
 * the current values into the dropdown and the three text layouts. Edits made by the user flow
 * back through the four inverse listeners. The submit button's click reaches onCallbackClick,
 * which validates every field, sets each error, and launches loadSession only when all checks
 * pass.
 */
package o

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import model.CopyableModel as DataModel
import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView
import com.melmevik.basemodel.project_base.views.MyButton
import com.melmevik.basemodel.project_base.views.MyTextInputLayout
import com.dalvifen.festivalcommunity.common.UserUnit
import kotlinx.coroutines.launch
import androidx.databinding.DataBindingComponent as BindingComponent
import androidx.databinding.InverseBindingListener as InverseListener
import androidx.lifecycle.LifecycleOwner
import app.ClickCallback as OnClickCallback
import app.ItemBindings
import app.UnitItem as SelectionItem
import app.UnitSelectionViewModel as RequestFormViewModel
import common.DateConverter
import o.AutoCompleteBindings as FormBindingAdapters

class FragmentRequestGatePassBindingImpl private constructor(
    component: BindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentRequestGatePassBinding(
    component,
    root,
    bindings[1] as ConstraintLayout?,
    bindings[7] as IncludeUserUnitsSelectionBinding?,
    bindings[6] as MyButton?,
    bindings[2] as MyAutoCompleteTextView?,
    bindings[5] as MyTextInputLayout?,
    bindings[3] as MyTextInputLayout?,
    bindings[4] as MyTextInputLayout?
), OnClickCallback.Listener {

    companion object {
        // Included layouts and views with ids of this binding
        private val INCLUDES = ViewDataBinding.IncludedLayouts(16)
        private val VIEWS_WITH_IDS = SparseIntArray()

        /**
         * Declares one included layout, placed at slot 1 with its binding stored in slot 7, and
         * maps eight view ids to slots 8 to 15 of the 16-slot array that mapBindings fills.
         */
        init {
            INCLUDES.layouts[1] = arrayOf("include_user_units_selection")
            INCLUDES.indexes[1] = intArrayOf(7)
            INCLUDES.layoutIds[1] = intArrayOf(2131492975)
            VIEWS_WITH_IDS.put(2131296719, 8)
            VIEWS_WITH_IDS.put(2131296376, 9)
            VIEWS_WITH_IDS.put(2131296437, 10)
            VIEWS_WITH_IDS.put(2131297051, 11)
            VIEWS_WITH_IDS.put(2131296538, 12)
            VIEWS_WITH_IDS.put(2131296432, 13)
            VIEWS_WITH_IDS.put(2131296399, 14)
            VIEWS_WITH_IDS.put(2131296995, 15)
        }
    }

    // Writes the item picked in the dropdown back to the view model
    private val itemSelectionListener: InverseListener = object : InverseListener {
        // A null view model or a null selectedItem LiveData drops the picked item silently, so an
        // edit made before setViewModel is not kept.
        override fun onChange() {
            val view = itemDropdown
            val item = view.selectedItem
            val viewModel = this@FragmentRequestGatePassBindingImpl.viewModel
            if (viewModel != null) {
                val selectedItem = viewModel.selectedItem
                if (selectedItem != null) {
                    selectedItem.setValue(item as SelectionItem?)
                }
            }
        }
    }

    private val notesTextListener: InverseListener = object : InverseListener {
        override fun onChange() {
            val layout = notesLayout
            val text = layout.getText()
            val viewModel = this@FragmentRequestGatePassBindingImpl.viewModel
            if (viewModel != null) {
                val notes = viewModel.notes
                if (notes != null) {
                    notes.set(text)
                }
            }
        }
    }

    /**
     * Converts the typed text before storing it, while executeBindings turns the stored value back
     * into text with toDateText, so the two conversions must stay matched.
     */
    private val amountTextListener: InverseListener = object : InverseListener {
        override fun onChange() {
            val layout = amountLayout
            val text = layout.getText()
            val viewModel = this@FragmentRequestGatePassBindingImpl.viewModel
            if (viewModel != null) {
                val amount = viewModel.amount
                if (amount != null) {
                    DateConverter.toDate(text)
                    // The field receives the converted value, not the raw text, so the next
                    // binding pass shows the value as toDateText formats it.
                    amount.set(DateConverter.toDate(text))
                }
            }
        }
    }

    private val descriptionTextListener: InverseListener = object : InverseListener {
        override fun onChange() {
            val layout = descriptionLayout
            val text = layout.getText()
            val viewModel = this@FragmentRequestGatePassBindingImpl.viewModel
            if (viewModel != null) {
                val description = viewModel.description
                if (description != null) {
                    description.set(text)
                }
            }
        }
    }

    // One bit per observed field, 0x200 for the view model, 0x400 for a full rebind
    private var dirtyFlags = -1L
    private val clickListener: View.OnClickListener

    /**
     * Runs after the superclass has received its views from the mapped array, so the view
     * properties used here are already set.
     */
    init {
        // Clears the tags that layout mapping used to locate each view, so those views no longer
        // carry them.
        contentLayout.setTag(null)
        setContainedBinding(userUnitsSelection)
        (bindings[0] as ConstraintLayout).setTag(null)
        submitButton.setTag(null)
        itemDropdown.setTag(null)
        notesLayout.setTag(null)
        amountLayout.setTag(null)
        descriptionLayout.setTag(null)
        // Stores this binding on the root view under a tag key, so the binding can later be looked
        // up from the view.
        root.setTag(2131296440, this)
        // Clicks on the submit button are routed to onCallbackClick with source id 1.
        clickListener = OnClickCallback(this, 1)
        synchronized(this) {
            // 0x400 forces the first executeBindings pass to bind every field and to attach the
            // click and inverse listeners.
            dirtyFlags = 1024L
        }
        // The included binding is invalidated as well, so its views are fully bound in the same
        // pass.
        userUnitsSelection.invalidateAll()
        requestRebind()
    }

    /**
     * mapBindings scans the root into a 16-slot array. Slots 0 to 7 go to the superclass or the
     * included binding, and slots 8 to 15 hold views that only have ids.
     */
    constructor(component: BindingComponent?, root: View) : this(
        component,
        root,
        mapBindings(component, root, 16, INCLUDES, VIEWS_WITH_IDS)
    )

    /**
     * Same reset as the constructor. It sets only the full-rebind bit, and because that bit is in
     * every field mask, every field is read again.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1024L
        }
        userUnitsSelection.invalidateAll()
        requestRebind()
    }

    /**
     * Checks this binding's own bits first under the lock, then asks the included binding.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (userUnitsSelection.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * 0x200 is part of every field mask, so swapping the view model re-registers all observers on
     * the new model's fields. The listeners are attached again only when 0x400 is set.
     */
    override fun setViewModel(viewModel: RequestFormViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x200L
        }
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    // Variable 9 is the view model, the only variable of this layout
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 9) {
            setViewModel(variable as RequestFormViewModel?)
            return true
        }
        return false
    }

    /**
     * Passes the owner on to the included binding so its LiveData observers follow the same
     * lifecycle as this one's.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        userUnitsSelection.setLifecycleOwner(owner)
    }

    /**
     * localFieldId is the registration slot used in executeBindings, 0 for selectionItems through
     * 8 for description. Returning true marks the change as handled, which leads to a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeSelectionItems(fieldId)
            1 -> onChangeUnboundField(fieldId)
            2 -> onChangeNotes(fieldId)
            3 -> onChangeAmountError(fieldId)
            4 -> onChangeSelectionError(fieldId)
            5 -> onChangeSelectedItem(fieldId)
            6 -> onChangeAmount(fieldId)
            7 -> onChangeDescriptionError(fieldId)
            8 -> onChangeDescription(fieldId)
            else -> false
        }
    }

    /**
     * A fieldId of 0 means the whole observed object changed. Any other property id is ignored and
     * returns false. The same rule holds for each of the handlers below.
     */
    private fun onChangeSelectionItems(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    private fun onChangeUnboundField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            return true
        }
        return false
    }

    private fun onChangeNotes(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            return true
        }
        return false
    }

    private fun onChangeAmountError(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
            }
            return true
        }
        return false
    }

    private fun onChangeSelectionError(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeSelectedItem(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeAmount(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeDescriptionError(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeDescription(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        // Reads and clears the flags in one locked step, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        val flags: Long = synchronized(this) {
            val current = dirtyFlags
            dirtyFlags = 0L
            current
        }
        val viewModel = this.viewModel
        var amountError: Int? = null
        var selectionError: Int? = null
        var selectedItem: SelectionItem? = null
        var notes: String? = null
        var items: List<*>? = null
        var amountText: String? = null
        var descriptionError: Int? = null
        var description: String? = null
        // 0x7fd covers bit 0x1, bits 0x4 through 0x100, the view model bit 0x200 and the
        // full-rebind bit 0x400. For example, a change to notes alone gives flags 0x4, which
        // enters this block and only the 0x604 branch.
        if ((flags and 0x7fdL) != 0L) {
            if ((flags and 0x601L) != 0L) {
                // Re-points observer slot 0 to the current view model's LiveData. After a view
                // model swap, this stops observing the old one.
                val data: LiveData<*>? = viewModel?.selectionItems
                updateLiveDataRegistration(0, data)
                if (data != null) {
                    val value = data.value
                    items = value as List<*>?
                }
            }
            if ((flags and 0x604L) != 0L) {
                val field = viewModel?.notes
                updateRegistration(2, field)
                notes = field?.get()
            }
            if ((flags and 0x608L) != 0L) {
                val field = viewModel?.amountError
                updateRegistration(3, field)
                amountError = field?.get()
            }
            if ((flags and 0x610L) != 0L) {
                val field = viewModel?.selectionError
                updateRegistration(4, field)
                selectionError = field?.get()
            }
            if ((flags and 0x620L) != 0L) {
                val data: LiveData<*>? = viewModel?.selectedItem
                updateLiveDataRegistration(5, data)
                if (data != null) {
                    val value = data.value
                    selectedItem = value as SelectionItem?
                }
            }
            if ((flags and 0x640L) != 0L) {
                val field = viewModel?.amount
                updateRegistration(6, field)
                amountText = DateConverter.toDateText(field?.get())
            }
            if ((flags and 0x680L) != 0L) {
                val field = viewModel?.descriptionError
                updateRegistration(7, field)
                descriptionError = field?.get()
            }
            if ((flags and 0x700L) != 0L) {
                val field = viewModel?.description
                updateRegistration(8, field)
                description = field?.get()
            }
        }
        // The included binding receives the view model both on a swap and on a full rebind.
        if ((flags and 0x600L) != 0L) {
            userUnitsSelection.setViewModel(viewModel)
        }
        // Listeners are attached only on a full rebind, so a view model swap does not add them a
        // second time.
        if ((flags and 0x400L) != 0L) {
            submitButton.setOnClickListener(clickListener)
            FormBindingAdapters.setSelectionListener(itemDropdown, itemSelectionListener)
            FormBindingAdapters.setTextListener(notesLayout, notesTextListener)
            FormBindingAdapters.setTextListener(amountLayout, amountTextListener)
            FormBindingAdapters.setTextListener(descriptionLayout, descriptionTextListener)
        }
        if ((flags and 0x601L) != 0L) {
            val view = itemDropdown
            // When the LiveData or its value is null, setItems is skipped and the dropdown keeps
            // its previous list.
            if (items != null) {
                view.setItems(items as MutableList<DataModel>)
            }
        }
        if ((flags and 0x610L) != 0L) {
            itemDropdown.setErrorRes(selectionError)
        }
        if ((flags and 0x620L) != 0L) {
            ItemBindings.bindValue(itemDropdown, selectedItem, false)
        }
        if ((flags and 0x604L) != 0L) {
            val layout = notesLayout
            // Comparing first means an edit that notesTextListener just stored is not written back
            // into the same view, which would otherwise call setText on the text being typed.
            if (notes != layout.getText()) {
                layout.setText(notes)
            }
        }
        if ((flags and 0x640L) != 0L) {
            val layout = amountLayout
            // The same check as for notes: the formatted amount is written only when it differs
            // from the text already shown.
            if (amountText != layout.getText()) {
                layout.setText(amountText)
            }
        }
        if ((flags and 0x608L) != 0L) {
            amountLayout.setErrorRes(amountError)
        }
        if ((flags and 0x700L) != 0L) {
            val layout = descriptionLayout
            if (description != layout.getText()) {
                layout.setText(description)
            }
        }
        if ((flags and 0x680L) != 0L) {
            descriptionLayout.setErrorRes(descriptionError)
        }
        // Runs the included binding's pending work in the same pass, after this binding's view
        // model has been handed to it.
        executeBindingsOn(userUnitsSelection)
    }

    // Validates the form on submit and sends the request when every field is valid
    override fun onCallbackClick(sourceId: Int, view: View) {
        // Every check runs even after one fails, and each sets or clears its own error, so all
        // problems show at once. isValid stays false once any check fails.
        val viewModel = this.viewModel
        if (viewModel != null && view != null) {
            val id = view.id
            val primarySelectionError = viewModel.primarySelectionError
            val primarySelection = viewModel.primarySelection.get()
            // errorRes starts at 0, which clears an error. It serves as the clear value for both
            // selections and becomes an error resource only when userUnit is null.
            var errorRes = 0
            val primaryErrorRes: Int
            var isValid: Boolean
            if (primarySelection == null) {
                primaryErrorRes = 2131820838
                isValid = false
            } else {
                isValid = true
                primaryErrorRes = errorRes
            }
            primarySelectionError.setValue(primaryErrorRes)
            val secondarySelectionError = viewModel.secondarySelectionError
            val secondaryErrorRes: Int
            if (viewModel.secondarySelection.get() == null) {
                secondaryErrorRes = 2131820837
                isValid = false
            } else {
                secondaryErrorRes = errorRes
            }
            secondarySelectionError.setValue(secondaryErrorRes)
            val userUnit: UserUnit? = viewModel.userUnit.get()
            val userUnitError = viewModel.userUnitError
            if (userUnit == null) {
                errorRes = 2131820840
                isValid = false
            }
            userUnitError.setValue(errorRes)
            val selectedValue = viewModel.selectedItem.value
            val selectedItem = selectedValue as SelectionItem?
            val selectedId: Number? = selectedItem?.id
            val currentValue = viewModel.selectedItem.value
            val noSelection = currentValue == null
            if (noSelection) {
                isValid = false
            }
            viewModel.selectionError.set(if (noSelection) 2131820835 else 0)
            // A missing amount counts as 0. For example, an empty amount gives amountValue 0, sets
            // the amount error and blocks submission, while 5 gives 5 with error 0.
            val amount: Number = viewModel.amount.get() ?: 0L
            val amountValue = amount.toLong()
            val amountError = viewModel.amountError
            val amountErrorRes: Int
            if (amountValue == 0L) {
                amountErrorRes = 2131820836
                isValid = false
            } else {
                amountErrorRes = 0
            }
            amountError.set(amountErrorRes)
            val description: String = viewModel.description.get() ?: ""
            // The description is trimmed before validation. validateDescription returns the error
            // resource and a validity flag, and a null description is checked as an empty string.
            val (descriptionErrorRes, isDescriptionValid) =
                RequestFormViewModel.validateDescription(description.trim())
            // Both the field checks and the description check must pass. A valid description alone
            // never submits.
            val canSubmit = isValid && isDescriptionValid
            viewModel.descriptionError.set(descriptionErrorRes)
            val notes = viewModel.notes.get()
            if (canSubmit) {
                // The fallbacks of 0 are reached only when the checks above passed. At that point
                // userUnit is non-null, so only a null item id becomes 0.
                val unitId = userUnit?.unitId ?: 0
                val itemId = selectedId?.toInt() ?: 0
                val request = DataUtils(unitId, itemId, amountValue, description.trim(), notes)
                // The request is sent in a coroutine tied to the view model's scope, together with
                // the clicked view's id, so it is cancelled when that scope ends.
                viewModel.viewModelScope.launch {
                    viewModel.loadSession(id, request)
                }
            }
        }
    }
}
