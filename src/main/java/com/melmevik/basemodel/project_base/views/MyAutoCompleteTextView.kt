package com.melmevik.basemodel.project_base.views

import android.content.Context
import android.graphics.drawable.Animatable
import android.text.Editable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.melmevik.basemodel.R
import common.DialogHelper
import model.CopyableModel as DropDownItem
import common.EmptyFieldValue
import common.LoadableField
import o.ResourceText as UiText
import common.getFragmentManager

open class MyAutoCompleteTextView : MyTextInputLayout,
    LoadableField,
    DialogHelper,
    View.OnClickListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var autoCompleteTextView: MaterialAutoCompleteTextView

    @JvmField
    var selectedItem: DropDownItem? = null

    @JvmField
    var onItemSelectedCallback: ((DropDownItem?) -> Unit)? = ItemSelectedCallback

    @JvmField
    var onItemClearedCallback: ((DropDownItem?) -> Unit)? = ItemClearedCallback

    override fun setText(t: String?) {
        super.setText(t)
        // Only blank non-null text drops the selection; null leaves selectedItem as it was.
        if (t != null && t.isBlank()) {
            selectedItem = null
        }
    }

    override val mContext: Context
        get() = context

    override val mFragmentManager: FragmentManager
        get() = context.getFragmentManager()


    fun setAutoCompleteTextView(autoCompleteTextView: MaterialAutoCompleteTextView) {
        this.autoCompleteTextView = autoCompleteTextView
    }

        fun setOnItemSelectedCallback(callback: ((DropDownItem?) -> Unit)?) {
            this.onItemSelectedCallback = callback
        }

        fun setOnItemClearedCallback(callback: ((DropDownItem?) -> Unit)?) {
            this.onItemClearedCallback = callback
        }

        fun getList(): List<DropDownItem>? {
        return resultList
    }

    fun setList(list: List<DropDownItem>?) {
        this.resultList = list
    }

    private var resultList: List<DropDownItem>? = null

    fun updateList(list: List<DropDownItem>?) {
        // An empty list tints the field as an error, while null keeps the normal tint but is
        // stored as an empty list.
        setTintColor(if (list?.size == 0) R.color.colorBackgroundError else R.color.colorBackground)
        resultList = list ?: arrayListOf()
    }

    final override fun createEditText(): EditText {
        autoCompleteTextView = FilterlessAutoCompleteTextView(getContext())
        autoCompleteTextView.apply {
            isFocusable = true
            isClickable = true
            isLongClickable = false
            // No cursor and no touch focus: the field is picked through the click dialog, not
            // typed into.
            isCursorVisible = false
            isFocusableInTouchMode = false
            // Restores the drop-down icon when the popup closes.
            setOnDismissListener { setEndItemIcon(R.drawable.ic_drop_down) }
            setOnClickListener(this@MyAutoCompleteTextView)
        }
        return autoCompleteTextView
    }

    final override fun showFetchError(field: UiText?) {
        field?.run {
            showError(resolve(context))
            //show refresh icon
            setEndItemIcon(R.drawable.ic_refresh)
            isFetchedDataField = true
        }
    }

    var isFetchedDataField: Boolean = false

    override fun setTintColor(colorId: Int) {
        autoCompleteTextView.setBackgroundTintList(
            AppCompatResources.getColorStateList(
                context,
                colorId
            )
        )
    }

    final override fun setupField(fieldName: String?, type: Int, value: Number, step: Int, isFloat: Boolean, minValue: Int) {
        super.setupField(fieldName, type, value, step, isFloat,minValue)
        // Starts in the error tint until updateList supplies a non-empty list.
        setTintColor(R.color.colorBackgroundError)
        //show default dropdown icon
        setEndItemIcon(R.drawable.ic_drop_down)

    }

    /**
     * Null text is reported as an empty string.
     */
    final override fun fieldText(): String = super.fieldText() ?: ""

    fun setSelection(item: DropDownItem?, addToRestore: Boolean = false) {
        if (item != null) {
            selectedItem = item.copy()
            if (addToRestore) {
                // Replaces the list with just this item so a later selectItemByText on the same
                // text can find it.
                resultList = listOf(item)
            }
            autoCompleteTextView.setText(item.toString())
        } else {
            selectedItem = null
            autoCompleteTextView.setText("")
        }
    }

    fun clear() {
        updateList(emptyList())
        setText("")
    }


    override fun onClick(view: View?) {

        //the last fetch failed: run the parent's selection again
        if (isFetchedDataField) {
            (parentTextInputLayout as? MyAutoCompleteTextView)?.let { parent ->
                parent.selectItemByText(parent.fieldText())
            }
            isFetchedDataField = false
            return
        }

        //if there is data show a dialog contains the data list
        if (!resultList.isNullOrEmpty()) {
            showDialogList(
                titleTextView.text.toString(),

                    resultList?.map { it.toString() }?: listOf(),
                tag = "tag-$id",
                shouldShowCancel = true,
                shouldDismissOnClick = true,
                shouldUseSearchView = true
            ) { dialog, _, data ->
                onItemSelected(data)
                dialog.dismiss()
            }
        }

    }


    final override fun reset() {
        super.reset()
        isFetchedDataField = false
    }



    private var oldText = ""


    fun setOldText(text: String){
        this.oldText = text
    }

    open fun selectItemByText(
        constraint: String
    ) {
        // Runs only when the text differs from what beforeTextChanged recorded, or after a failed
        // fetch, so retyping the same value does not reset dependent fields.
        if (oldText != constraint || isFetchedDataField) {
            // Matched by toString equality, the first match wins; no match leaves selectedItem
            // null and still notifies with null.
            selectedItem = resultList?.find { it.toString() == constraint }?.copy()
            setError(null)
            //reset the fields that depend on this one
            children.forEach {
                (it as? MyAutoCompleteTextView)?.setError(null)
                (it as? MyAutoCompleteTextView)?.clear()

                ((it as? MyAutoCompleteTextView))?.onItemClearedCallback?.invoke(null)
            }
            onItemSelectedCallback?.invoke(selectedItem)


        }
    }

    private var loadingAnimatable: Animatable? = null
    override fun setEndItemIcon(drawableId: Int?) {
        // Null falls back to the drop-down icon.
        if (drawableId == null) {
            super.setEndItemIcon(R.drawable.ic_drop_down)
        } else {
            super.setEndItemIcon(drawableId)
        }
    }

    //nothing selected: fall back to an empty value
    override fun fieldValue(): Any? = selectedItem ?: EmptyFieldValue()

    final override fun showLoading(showAsLoaded: Boolean, isUiFlag: Boolean, updateUi: ((Boolean) -> Unit)?) {
        if (showAsLoaded) {
            autoCompleteTextView.setEnabled(false)
            // The layout stops handling clicks while loading; the else branch reattaches it.
            super.setOnClickListener(null)
            setEndItemIcon(R.drawable.ic_loading)
            loadingAnimatable = (compoundDrawable() as? Animatable)
            // Starts the animation only if the drawable is animatable and not already running.
            if (loadingAnimatable != null && !loadingAnimatable!!.isRunning) {
                loadingAnimatable?.start()
            }
        } else {
            autoCompleteTextView.setEnabled(true)
            loadingAnimatable?.stop()
            super.setOnClickListener(this@MyAutoCompleteTextView)
            // After a failed fetch the refresh icon stays, so a click retries.
            if (isFetchedDataField)
                setEndItemIcon(R.drawable.ic_refresh)
            else
                setEndItemIcon(R.drawable.ic_drop_down)
        }
    }



    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        oldText = s.toString()
    }

    override fun afterTextChanged(s: Editable?) {
        setError(null)
        onTextChangedListener(s.toString())
        // Blank or whitespace-only text skips matching and only fires the cleared callback;
        // selectedItem is reset by setText, not here.
        if (s.toString().trim().isNotBlank()) {
            selectItemByText(s.toString())
        } else {
            onItemClearedCallback?.invoke(null)
        }
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean = false

    /** Text typed into the field: picks the item it names (the bindings' name for selectItemByText). */
    fun onTextInput(text: String) = selectItemByText(text)

    /** Runs when the field is emptied: the bindings' name for onItemClearedCallback. */
    val onEmpty: ((DropDownItem?) -> Unit)? get() = onItemClearedCallback

    /** The item picked in the list dialog, by its label: it becomes the field's text. */
    open fun onItemSelected(selected: String) {
        setText(selected)
    }

    /** The items the list dialog offers (the screens' name for setList/updateList). */
    fun setItems(items: List<DropDownItem>?) = updateList(items)

    /** Fills the list dialog with items (the gate pass form's name for updateList). */
    fun setUpSheet(items: List<DropDownItem>?) = updateList(items)

    open fun getItems(): List<DropDownItem>? = resultList

    /** What is picked: the selected item (a multi-choice field hands out its picked ids). */
    open fun getSelectedItems(): Any? = selectedItem

    /** The picked item (the respond form binding's name for selectedItem, which it checks and reports back). */
    val validationResult: DropDownItem?
        get() = selectedItem

    /** The picked item (the directory filter's name for selectedItem). */
    val selectedModel: DropDownItem?
        get() = selectedItem

    /** Runs with the picked item (null when no item matches the text): the screens' name for onItemSelectedCallback. */
    var onTextChange: ((DropDownItem?) -> Unit)?
        get() = onItemSelectedCallback
        set(value) {
            onItemSelectedCallback = value
        }

    companion object {
        /** Clears the field's fetch state and shows item as its pick (null: nothing picked). */
        @JvmStatic
        fun reset(view: MyAutoCompleteTextView, item: DropDownItem?) {
            view.reset()
            view.setSelection(item)
        }
    }
}
