/*
 * Connects a sign-in form's text field, two radio buttons, two buttons and error layout to a
 * DeviceTokenViewModel through Android data binding. Changes to the model's observables set dirty
 * bits. executeBindings later reads and clears those bits under the object lock and pushes only
 * the affected values into the views. User actions go the other way: typing writes the text back
 * into the model and triggers validation, and clicks are routed by an integer source id through
 * onClick. Listeners are attached whenever invalidateAll has set the static bit.
 */
package o

import android.util.SparseIntArray
import android.view.View
import android.widget.RadioButton
import android.widget.ScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LiveData
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.melmevik.basemodel.project_base.views.MyButton
import com.dalvifen.festivalcommunity.R

/**
 * Binds the sign-in form views and their click and text callbacks to a DeviceTokenViewModel.
 */
class SignInFormBindingImpl private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    bindings: Array<Any?>
) : ContactEditBinding(_bindingComponent, _root, bindings[4] as TextInputEditText, bindings[6] as MaterialButton, bindings[5] as MyButton, bindings[1] as RadioButton, bindings[2] as RadioButton, bindings[3] as TextInputLayout, bindings[11] as View) {

    /**
     * Fills a 13-slot view array from the layout. The primary constructor casts slots 1 to 6 and
     * 11 into the superclass fields, and init reads slot 0 as the root ScrollView.
     */
    constructor(_bindingComponent: DataBindingComponent?, _root: View) : this(
        _bindingComponent,
        _root,
        mapBindings(_bindingComponent, _root, 13, sIncludes, sViewsWithIds)
    )

    // Dirty bits: 0x1 error, 0x2 enabled, 0x4 text, 0x8 view model, 0x10 static bindings
    private var dirtyFlags: Long = -1L

    /**
     * Each listener wraps onClick with a fixed source id. They are created once in init, so every
     * rebind attaches the same instances.
     */
    private val clickListener4: View.OnClickListener
    private val clickListener1: View.OnClickListener
    private val clickListener5: View.OnClickListener
    private val clickListener2: View.OnClickListener
    /**
     * Runs after each text change in editText and calls onSubmit, so validation runs on every
     * edit.
     */
    private val textWatcherSource: () -> Unit?
    private var textChangedCallback: InverseBindingListener? = object : InverseBindingListener {
        // Inverse binding for editText: it copies the current text into the model's input field
        // and does nothing while no view model is set.
        override fun onChange() {
            val editTextTextVal = editText.text.toString()
            val viewModelEmailObject = viewModel
            if (viewModelEmailObject != null) {
                val viewModelEmail = viewModelEmailObject.input
                if (viewModelEmail != null) {
                    viewModelEmail.set(editTextTextVal)
                }
            }
        }
    }

    /**
     * Clears the tags the views carried from the layout, then points the root view's tag back at
     * this binding.
     */
    init {
        this.editText.setTag(null)
        this.submitButton.setTag(null)
        (bindings[0] as ScrollView).setTag(null)
        this.actionButton.setTag(null)
        this.radioButton1.setTag(null)
        this.radioButton2.setTag(null)
        this.inputLayout.setTag(null)
        // Links the root view back to this binding
        _root.setTag(2131296440, this)
        this.clickListener4 = View.OnClickListener { onClick(4, it) }
        this.clickListener1 = View.OnClickListener { onClick(1, it) }
        this.clickListener5 = View.OnClickListener { onClick(5, it) }
        this.textWatcherSource = { onSubmit() }
        this.clickListener2 = View.OnClickListener { onClick(2, it) }
        // invalidateAll sets only bit 0x10, which every mask in executeBindings includes, so the
        // first pass attaches listeners and reads every model value.
        invalidateAll()
    }

    override fun invalidateAll() {
        // Replaces the flags rather than ORing them, since 0x10 alone already selects every branch
        // of executeBindings.
        synchronized(this) { dirtyFlags = 0x10L }
        requestRebind()
    }

    /**
     * Any nonzero bit counts as pending, including the -1 the field holds before init calls
     * invalidateAll.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x8 is part of every value mask, so all three observables are re-read and re-registered
     * against the new model. 9 is the same id that setVariable matches.
     */
    override fun setViewModel(ViewModel: DeviceTokenViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    /**
     * Local ids follow the registration calls in executeBindings: 0 is hintRes, 1 is hasHint and 2
     * is input. Any other id is ignored.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeEmail(fieldId)
            }
            1 -> {
                return onChangePassword(fieldId)
            }
            2 -> {
                return onChangeConfirmation(fieldId)
            }
        }
        return false
    }

    /**
     * Only fieldId 0 marks the error bit. Returning true tells the base class the change affects
     * this binding.
     */
    private fun onChangeEmail(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
            return true
        }
        return false
    }

    /**
     * Same rule as onChangeEmail, setting bit 0x2 for hasHint.
     */
    private fun onChangePassword(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
            return true
        }
        return false
    }

    /**
     * Same rule again, setting bit 0x4 for input.
     */
    private fun onChangeConfirmation(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
            return true
        }
        return false
    }

    /**
     * Flags are copied and zeroed inside the lock, so changes that arrive during the bind set
     * fresh bits for the next pass. For example, a hintRes change alone gives 0x1, so only the
     * 0x19 branch runs and only the error text is updated. A new view model gives 0x8, and all
     * three branches run.
     */
    override fun executeBindings() {
        val dirtyFlagsLocal: Long
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0
        }
        var ViewModelEmail: LiveData<Int>? = null
        var androidxDatabindingViewDataBindingSafeUnboxViewModelEmailError = 0
        var ViewModelEmailText: ObservableField<String>? = null
        var ViewModelEmailString: String? = null
        var ViewModelEnabledData: LiveData<Boolean>? = null
        var AndroidxDatabindingViewDataBindingSafeUnboxViewModelEnabled = false

        // 0x1f is the union of every bit. With no model, each read falls back to 0, false or null.
        if (dirtyFlagsLocal and 0x1fL != 0L) {

            if (dirtyFlagsLocal and 0x19L != 0L) {

                ViewModelEmail = viewModel?.hintRes
                // Keeps hintRes observed under local id 0. A missing value unboxes to 0, which
                // later means no error.
                updateLiveDataRegistration(0, ViewModelEmail)

                androidxDatabindingViewDataBindingSafeUnboxViewModelEmailError = ViewModelEmail?.value ?: 0
            }
            if (dirtyFlagsLocal and 0x1aL != 0L) {

                ViewModelEnabledData = viewModel?.hasHint
                updateLiveDataRegistration(1, ViewModelEnabledData)

                AndroidxDatabindingViewDataBindingSafeUnboxViewModelEnabled = ViewModelEnabledData?.value ?: false
            }
            if (dirtyFlagsLocal and 0x1cL != 0L) {

                ViewModelEmailText = viewModel?.input
                updateRegistration(2, ViewModelEmailText)

                ViewModelEmailString = ViewModelEmailText?.get()
            }
        }
        // Runs only after invalidateAll, so listeners and the text watcher are attached per full
        // invalidation rather than on every model change.
        if (dirtyFlagsLocal and 0x10L != 0L) {
            this.editText.doAfterTextChanged { this.textWatcherSource() }
            // Installs textChangedCallback as the after-change hook, which feeds typed text back
            // into input.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.textChangedCallback)
            this.submitButton.setOnClickListener(this.clickListener5)
            this.actionButton.setOnClickListener(this.clickListener4)
            this.radioButton1.setOnClickListener(this.clickListener1)
            this.radioButton2.setOnClickListener(this.clickListener2)
        }
        if (dirtyFlagsLocal and 0x1cL != 0L) {
            TextViewBindingAdapter.setText(this.editText, ViewModelEmailString)
        }
        if (dirtyFlagsLocal and 0x1aL != 0L) {
            // hasHint drives both the activated and the enabled state of actionButton.
            this.actionButton.isActivated = AndroidxDatabindingViewDataBindingSafeUnboxViewModelEnabled
            this.actionButton.isEnabled = AndroidxDatabindingViewDataBindingSafeUnboxViewModelEnabled
        }
        if (dirtyFlagsLocal and 0x19L != 0L) {
            // A resource id of 0 yields an empty error string. Any other value is looked up as a
            // string resource.
            this.inputLayout.error = if (androidxDatabindingViewDataBindingSafeUnboxViewModelEmailError == 0) "" else this.inputLayout.resources.getString(androidxDatabindingViewDataBindingSafeUnboxViewModelEmailError)
        }
    }

    /**
     * sourceId comes from the listeners attached in executeBindings: 5 is submitButton, 4 is
     * actionButton, 1 is radioButton1 and 2 is radioButton2. Unknown ids do nothing.
     */
    fun onClick(sourceId: Int, callbackArg_1: View?) {
        var callbackArg_1Local: View? = callbackArg_1
        when (sourceId) {
            4 -> {

                val viewModel = this.viewModel

                // Skipped when either the model or the clicked view is null.
                if (viewModel != null && callbackArg_1Local != null) {
                    val viewId = callbackArg_1Local.id
                    viewModel.submit(viewId)
                }
            }
            // Selecting radioButton1 stores the email method code, resets the error to 0 and
            // empties the input.
            1 -> {
                val viewModel = this.viewModel // viewModel

                if (viewModel != null) {
                    val ViewModelType = viewModel.errorRes // viewModel.errorRes (the method)
                    ViewModelType.value = ActivationMethod.API_EMAIL_ACTIVATION_METHOD.apiCode
                    val value = viewModel.hintRes // viewModel.hintRes (the error)
                    value.value = 0
                    val text = viewModel.input // viewModel.input
                    text.set(null)
                }

            }
            // Mirror of case 1 for radioButton2, using the phone method code, so switching methods
            // starts from a blank field with no error.
            2 -> {
                val viewModel = this.viewModel // viewModel

                if (viewModel != null) {
                    val ModelType = viewModel.errorRes // viewModel.errorRes (the method)
                    ModelType.value = ActivationMethod.API_PHONE_ACTIVATION_METHOD.apiCode
                    val errorRes = viewModel.hintRes // viewModel.hintRes (the error)
                    errorRes.value = 0
                    val text = viewModel.input // viewModel.input
                    text.set(null)
                }

            }
            // submitButton calls openRequestAccount with true. Nothing happens without a model.
            5 -> {
                val viewModel = this.viewModel // viewModel

                if (viewModel != null) {
                    val ModelLoading = viewModel.wrapper // viewModel.wrapper
                    ModelLoading.openRequestAccount(true)
                }

            }
        }
    }

    fun onSubmit(): Unit? {

        val viewModel = this.viewModel // viewModel

        if (viewModel != null) {
            val ViewModelType = viewModel.errorRes // viewModel.errorRes (the method)
            var ModelTypeVal = ViewModelType.value
            val API_EMAIL_ACTIVATION_METHODApiCode = ActivationMethod.API_EMAIL_ACTIVATION_METHOD.apiCode
            if (ModelTypeVal == API_EMAIL_ACTIVATION_METHODApiCode) {
                val ViewModelText = viewModel.input // viewModel.input
                var textValue = ViewModelText.get()
                var trimmedText = ""

                if (textValue != null) {
                    trimmedText = textValue.trim().toString()
                }

                viewModel.validateEmail(trimmedText)
            } else {
                val ViewModelText = viewModel.input // viewModel.input
                var textValue = ViewModelText.get()
                var trimmedText = ""

                if (textValue != null) {
                    trimmedText = textValue.trim().toString()
                }

                viewModel.validatePhone(trimmedText)
            }
        }
        return null
    }

    /** Variable 9 is the view model (the id setViewModel notifies). */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any other id returns false, telling the caller this binding does not use that variable.
        if (variableId == 9) {
            setViewModel(variable as DeviceTokenViewModel?)
            return true
        }
        return false
    }

    companion object {
        /**
         * There are no included layouts, so mapBindings receives null here.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Maps view ids to slots 7 to 12 of the binding array. Of these, only slot 11 is read, and
         * it is passed to the superclass as a plain View.
         */
        init {
            sViewsWithIds.put(R.id.image, 7)
            sViewsWithIds.put(R.id.tabHost, 8)
            sViewsWithIds.put(R.id.textView3, 9)
            sViewsWithIds.put(R.id.radioGroup, 10)
            sViewsWithIds.put(R.id.view6, 11)
            sViewsWithIds.put(R.id.imageView, 12)
        }
    }
}
