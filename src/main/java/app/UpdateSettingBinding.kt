/*
 * Binds the update-setting screen to the fragment's view model and builds checkbox, radio and text
 * controls from the setting pref. setFragment marks the binding dirty. executeBindings then reads
 * the view model, observes its stringField and errorRes, and updates only the views whose dirty
 * bits are set. Typed text flows back through inputListener into stringField, and checkbox and
 * radio picks go into currentValue. The submit button runs onClick, which validates and raises
 * saveClicked, and mDirtyFlags is shared state guarded by synchronized(this).
 */
package app

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.melmevik.basemodel.project_base.views.MyButton
import com.melmevik.basemodel.project_base.views.MyTextInputLayout
import common.InputTitleView
import o.ActionClickListener
import o.UpdateSettingFragment
import o.UpdateSettingDialogFragment
import o.UpdateSettingViewModel

/**
 * Mapped view slots: 0 is the root ConstraintLayout, then 1 toolbar, 2 title view, 3 text input, 4
 * radio group, 5 checkbox container and 6 submit button.
 */
class FragmentUpdateSettingBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : UpdateSettingBinding(
    bindingComponent, view,
    bindings[5] as LinearLayoutCompat?,
    bindings[1] as Toolbar?,
    bindings[6] as MyButton?,
    bindings[4] as RadioGroup?,
    bindings[3] as MyTextInputLayout?,
    bindings[2] as InputTitleView?
) {

    // Pushes the typed text into the view model.
    private var inputListener = object {
        // Resolves the view model from the current fragment on each call, so it does nothing until
        // a fragment with a view model and stringField is bound.
        fun onInput() {
            val inputValue = inputLayout.editText.text?.toString()
            val currentFragment = fragment
            if (currentFragment != null) {
                val item = currentFragment.viewModelHolder.value as UpdateSettingViewModel?
                if (item != null) {
                    val field = item.stringField
                    if (field != null) {
                        field.set(inputValue)
                    }
                }
            }
        }
    }

    // Bits: 1 = input value, 2 = error, 4 = fragment, 8 = rebind all.
    private var mDirtyFlags: Long = -1L
    private val mCallback6: View.OnClickListener
    private val navigationCallback: () -> Unit

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds)
    )

    /**
     * Clears the tags the view mapper read and stores this binding on the root under
     * R.id.dataBinding, then ends with invalidateAll so the first pass binds everything.
     */
    init {
        checkboxContainer.setTag(null)
        toolbar.setTag(null)
        submitButton.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        radioGroup.setTag(null)
        inputLayout.setTag(null)
        identityField.setTag(null)
        view.setTag(R.id.dataBinding, this)
        mCallback6 = View.OnClickListener { onClick(2, it) }
        navigationCallback = { onCancel() }
        invalidateAll()
    }

    /**
     * Replaces the flags with 8 rather than ORing them in; every mask in executeBindings includes
     * 8, so the next pass rebinds all views and installs the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        return false
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Bit 4 falls inside masks 0xc, 0xd, 0xe and 0xf, so the next pass rereads the view model and
     * rebuilds the fragment-driven views.
     */
    override fun setFragment(fragment: UpdateSettingFragment?) {
        this.fragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    /**
     * Local id 0 is the stringField registration and 1 is the errorRes registration made in
     * executeBindings; returning true asks the base class for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onCheckChanged(fieldId)
            1 -> return onRadioChanged(fieldId)
        }
        return false
    }

    /**
     * A stringField change sets bit 1, which only mask 0xd picks up.
     */
    private fun onCheckChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * An errorRes change sets bit 2, which only mask 0xe picks up.
     */
    private fun onRadioChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Snapshots and clears the flags under the lock, so changes that arrive during this pass
        // set bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val currentFragment = fragment
        var settingItem: o.SettingsViewModel? = null
        var viewModel: UpdateSettingViewModel? = null
        var newValue: Int? = null
        var holder: o.SettingPref? = null
        var strValue: Any? = null
        if ((dirtyFlags and 0xfL) != 0L) {
            viewModel = if (currentFragment != null) {
                currentFragment.viewModelHolder.value as UpdateSettingViewModel?
            } else {
                null
            }
            // Mask 0xd covers bits 1, 4 and 8; re-registering on each pass keeps the observer
            // attached to the current view model's field.
            if ((dirtyFlags and 0xdL) != 0L) {
                val observable = viewModel?.stringField
                updateRegistration(0, observable)
                strValue = observable?.get()
            }
            // Mask 0xe covers bits 2, 4 and 8, which is the same rule applied to the error
            // resource.
            if ((dirtyFlags and 0xeL) != 0L) {
                val observables = viewModel?.errorRes
                updateLiveDataRegistration(1, observables)
                newValue = observables?.value as Int?
            }
            if ((dirtyFlags and 0xcL) != 0L && viewModel != null) {
                holder = viewModel.pref
            }
            if ((dirtyFlags and 0xcL) != 0L && currentFragment != null) {
                settingItem = currentFragment.profileViewModel
            }
        }
        // Only a fragment change or a full rebind rebuilds the option views, and this requires the
        // fragment, view model and pref, or the !! checks throw.
        if ((dirtyFlags and 0xcL) != 0L) {
            val checkboxItem = checkboxContainer
            val type = holder!!
            val item = viewModel!!
            val setting = settingItem!!
            val checkedValue = type.valueFor(setting)
            val checkItems = type.listFor(setting) ?: emptyList()
            if (checkItems.isNotEmpty()) {
                checkboxItem.visibility = View.VISIBLE
                var i = 0
                for (currentItem in checkItems) {
                    val box = CheckBox(checkboxItem.context)
                    box.text = currentItem.text
                    // The stored value is read as a list, and a box starts checked when that list
                    // holds its item's value; this happens before the listener exists, so nothing
                    // is written back.
                    box.isChecked = (checkedValue as List<*>?)?.contains(currentItem.value) == true
                    val index = i
                    box.setOnCheckedChangeListener { _, checked ->
                        checkItems[index].selected = checked
                        // Writes all selected values; for example, items valued 1, 2 and 3 with
                        // the first and third checked give [1, 3].
                        item.currentValue.set(checkItems.filter { it.selected }.map { it.value })
                    }
                    checkboxItem.addView(box)
                    i++
                }
            }

            val group = radioGroup
            val selectedValue = type.valueFor(setting)
            val groupContext = group.context
            val radioItems = type.optionsFor(setting, groupContext) ?: emptyList()
            if (radioItems.isNotEmpty()) {
                group.visibility = View.VISIBLE
                for (option in radioItems) {
                    val button = RadioButton(groupContext)
                    // Gives each button a unique id, which RadioGroup uses to track its checked
                    // child.
                    button.id = View.generateViewId()
                    button.text = option.text
                    group.addView(button)
                    // Checked after joining the group, so the group keeps a single selection, and
                    // before the listener is attached; the listener ignores the uncheck events
                    // that follow.
                    button.isChecked = option.value == selectedValue
                    button.setOnCheckedChangeListener { _, checked -> if (checked) item.currentValue.set(option.value) }
                }
            }

            val layout = inputLayout
            // A pref with an input type gets the text field, which is filled with its current
            // value and focused, and the soft keyboard is forced open.
            if (item.pref.inputType() != null) {
                val layoutView: View = layout
                layoutView.visibility = View.VISIBLE
                layout.setHint(item.pref.titleRes())
                layout.setInputType(item.pref.inputType()!!)
                layout.setText(item.pref.valueFor(setting).toString())
                layoutView.requestFocus()
                val imm = layoutView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }

            val itemsOperatorVar = identityField
            val context1 = itemsOperatorVar.context
            val checkItemFirst = type.optionsFor(setting, context1) ?: emptyList()
            val checkItemSecond = type.listFor(setting)
            // The title shows when either option list is non-empty, but it is marked required only
            // when radio options exist.
            if ((checkItemSecond ?: emptyList()).isNotEmpty() || checkItemFirst.isNotEmpty()) {
                itemsOperatorVar.visibility = View.VISIBLE
                val context = itemsOperatorVar.context
                itemsOperatorVar.setText(context.resources.getString(type.titleRes()))
                itemsOperatorVar.setRequired(checkItemFirst.isNotEmpty())
            }
        }
        if ((dirtyFlags and 8L) != 0L) {
            toolbar.setNavigationOnClickListener(ActionClickListener(navigationCallback))
            submitButton.setOnClickListener(mCallback6)
            val layout = inputLayout
            val listener = inputListener
            layout.editText.doAfterTextChanged { listener.onInput() }
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            val layout = inputLayout
            val stringValue = strValue?.toString() ?: ""
            // Skipping equal text prevents a loop: setText would fire the watcher, which writes
            // stringField, sets bit 1 and triggers another rebind.
            if (stringValue != layout.editText.text.toString()) {
                layout.editText.setText(stringValue)
            }
        }
        // Passes the errorRes value straight through, including null or the 0 that onClick sets to
        // clear the error.
        if ((dirtyFlags and 0xeL) != 0L) {
            inputLayout.setErrorRes(newValue)
        }
    }

    /**
     * Clears the error first. A text pref must pass validate on the typed text, treated as empty
     * when null, before it reaches currentValue; on failure the pref's error code shows and
     * nothing is saved.
     */
    fun onClick(id: Int, view: View) {
        val currentFragment = fragment
        if (currentFragment != null) {
            val item = currentFragment.viewModelHolder.value as UpdateSettingViewModel?
            if (item != null) {
                item.errorRes.value = 0
                if (item.pref.inputType() != null) {
                    val input = item.stringField.get()?.toString()
                    if (!item.pref.validate(input ?: "")) {
                        item.errorRes.value = item.pref.errorCode()
                        return
                    }
                    item.currentValue.set(input)
                    item.saveClicked.update(true)
                    return
                }
                item.saveClicked.update(true)
            }
        }
    }

    /**
     * Requires the fragment to sit inside an UpdateSettingDialogFragment, which shows the discard
     * prompt; when no fragment is bound it does nothing.
     */
    fun onCancel(): Any? {
        val fragmentVar = fragment
        if (fragmentVar != null) {
            (fragmentVar.parentFragment as UpdateSettingDialogFragment).showDiscardDialog()
        }
        return null
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }
}
