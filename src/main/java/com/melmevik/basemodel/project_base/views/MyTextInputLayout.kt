/*
 * A vertical form field view stacking a title row, an edit text, an optional character counter and
 * an error line that is only added on demand. When inflated with attributes, read takes the styled
 * values, stores the input type and max length, records up to four dependent layout ids, then
 * write builds the child views. Attaching to a window resolves those ids within the parent and
 * links the first one found back to this layout. Each edit passes through afterTextChanged, which
 * hides the error, forwards the text to onTextChangedListener and swaps the end icon. onTouch
 * treats a press on that icon as a clear or a drop-down tap.
 */
package com.melmevik.basemodel.project_base.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.melmevik.basemodel.R

import common.InputTitleView
import common.ValidatableInput
import common.ViewRefresher

open class MyTextInputLayout : LinearLayoutCompat, ValidatableInput, View.OnTouchListener,
    TextWatcher {

    /**
     * Rebuilt on each attach from ids. An entry is null when its id is not found under the parent.
     */
    val children = mutableListOf<MyTextInputLayout?>()
    lateinit var editText: EditText
    lateinit var counterTextView: TextView
    lateinit var titleTextView: InputTitleView

    /**
     * Called from afterTextChanged with the whole text after every edit. The default does nothing.
     */
    var onTextChangedListener: ((String) -> Unit) = {};
    /** The bindings' name for onTextChangedListener. */
    val textChangeCallback: (String) -> Unit get() = onTextChangedListener
    /**
     * read adds exactly four entries, with 0 for each dependent attribute that is absent. Zeros
     * are skipped on attach.
     */
    val ids = mutableListOf<Int>()
    /**
     * Set by another layout's onAttachedToWindow when this view is the first of its dependents.
     */
    var parentTextInputLayout: MyTextInputLayout? = null

    /**
     * Holds either InputType flags or 500 for the drop-down mode. setEditTextInputType, hideError,
     * afterTextChanged and onTouch all branch on it.
     */
    private var inputType: Int = InputType.TYPE_CLASS_TEXT

    /** The field's input type as the bindings read it (500: the drop-down field with its arrow icon). */
    val endIconMode: Int get() = inputType

    /**
     * The type is stored before it is applied, so a type set before write still takes effect when
     * write calls setEditTextInputType.
     */
    fun setInputType(type: Int) {
        inputType = type
        setEditTextInputType()
    }

    /**
     * editText must exist. Setting text also runs afterTextChanged through the layout's watcher.
     */
    open fun setText(text: String?) {
        editText.setText(text)
    }

    fun setIsRequired(required: Boolean) {
        titleTextView.setRequired(required)
    }

    /**
     * The JvmName keeps this non-null overload from clashing with the nullable one on the JVM,
     * since both erase to the same signature.
     */
    @JvmName("setText1")
    fun setText(text: String) = setText(text as String?)

    fun setError(error: String?) {
        showErrorValue(error)
    }

    /**
     * Passing null or 0 hides the error, because showErrorValue only shows a non-zero Int.
     */
    fun setErrorRes(errorResId: Int?) {
        showErrorValue(errorResId)
    }

    fun setHint(hint: String?) {
        titleTextView.text = hint
    }

    @JvmName("setHint1")
    fun setHint(inputHint: Int?) {
        // Null clears the title. Any other value is looked up as a string resource.
        when {
            inputHint == null -> {
                titleTextView.text = null
            }
            else -> titleTextView.text = context.getString(inputHint!!)
        }
    }

    open fun text(): String {
        return editText.text.toString()
    }

    /** The typed text (the bindings' name for text()); its JVM getter is named apart from getText() below. */
    @get:JvmName("typedText")
    val text: String
        get() = text()

    /**
     * Created lazily on first use, which can be through setVisibility or hideError. It is only
     * added to the layout when an error is first shown. The bottom margin is 4dp rounded to
     * pixels, e.g. density 2.625 gives 10.5 + 0.5 = 11 px.
     */
    private val errorView by lazy {
        TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.Red))
            var params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                0, 0, 0, (resources.displayMetrics.density * 4f + 0.5f).toInt()
            )
            layoutParams = params

            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            includeFontPadding = false
            textSize = 12f
        }
    }

    /**
     * Int.MAX_VALUE means no limit, and write then adds no counter view.
     */
    private var maxLength = Int.MAX_VALUE

    /**
     * Before write the value is only stored, and write uses it for the filter and to decide on the
     * counter. After write it replaces all filters but adds no counter.
     */
    fun setMaxLength(length: Int) {
        maxLength = length
        if (this::editText.isInitialized)
            editText.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    /**
     * color is a color resource id, resolved into a ColorStateList, not a color int.
     */
    open fun setTintColor(color: Int) {
        editText.backgroundTintList = AppCompatResources.getColorStateList(context, color)
    }

    /**
     * Vertical orientation stacks the children in the order they are added: title row, edit text,
     * counter, then error.
     */
    init {
        orientation = VERTICAL
        isFocusableInTouchMode = true
    }

    /**
     * read is not called here, so no child views are built and the lateinit fields stay unset.
     */
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        read(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        read(attrs)
    }

    /** The view the end icon is drawn in (the text view, at its end); null before it exists. */
    val endIconView: View? get() = if (this::editText.isInitialized) editText else null

    /**
     * Only the relative end slot is given a drawable, and the other three are cleared. A null id
     * removes the icon. Before editText exists this does nothing.
     */
    open fun setEndItemIcon(@DrawableRes drawableRes: Int?) {
        if (this::editText.isInitialized)
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, drawableRes?.let { AppCompatResources.getDrawable(context, it) },
                null

            )
    }

    /**
     * Only the else branch copies inputType onto the edit text. The drop-down and multi-line
     * branches keep its existing input type. The multi-line case shows four lines with top gravity
     * and inset scroll bars.
     */
    fun setEditTextInputType() {
        when (inputType) {
            // custom input type: not editable, shows a drop-down arrow
            500 -> {
                // Before editText exists this has no effect. write calls this method again once
                // the edit text is created.
                setEndItemIcon(R.drawable.ic_arrow_drop_down)
                if (this::editText.isInitialized)
                    editText.apply {
                        // With focus off, a tap opens no keyboard and goes to the click listener
                        // forwarded by setOnClickListener.
                        isFocusable = false
                        isLongClickable = false
                    }
            }
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE -> {

                if (this::editText.isInitialized)
                    editText.apply {
                        setBackgroundResource(R.drawable.md_edittext_selector_bg)
                        setLines(4)
                        isVerticalScrollBarEnabled = true
                        overScrollMode = View.OVER_SCROLL_ALWAYS
                        scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
                        gravity = Gravity.TOP
                    }
            }
            else -> {
                if (this::editText.isInitialized)
                    editText.inputType = inputType
            }
        }

    }

    private fun read(attrs: AttributeSet?) {

        // Two arrays are read. The title array is recycled as soon as its values are taken, and
        // this one is recycled in finally even if reading fails.
        var array =
            context.theme.obtainStyledAttributes(attrs, R.styleable.MyTextInputLayout, 0, 0)
        try {
            val styledAttrs = context.obtainStyledAttributes(
                attrs,
                R.styleable.MyTextInputLayoutTitle
            )

            var title = array.getString(R.styleable.MyTextInputLayout_android_text)

            val color = styledAttrs.getColor(
                R.styleable.MyTextInputLayoutTitle_titleColor, ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            // Defaults when the attribute is absent: required true, title color colorPrimary, hint
            // color gray_main, and a title size of 14 taken as a raw dimension.
            var isRequired = styledAttrs.getBoolean(
                R.styleable.MyTextInputLayoutTitle_isRequired,
                true
            )
            val hintColor = styledAttrs.getColor(
                R.styleable.MyTextInputLayoutTitle_titleHintColor,
                ContextCompat.getColor(context, R.color.gray_main)
            )
            val textSize = styledAttrs.getDimension(R.styleable.MyTextInputLayoutTitle_titleTextSize, 14f)
            styledAttrs.recycle()

            // Both values are stored before write, so write's setEditTextInputType call,
            // LengthFilter and counter check all see them.
            setInputType(array.getInteger(R.styleable.MyTextInputLayout_android_inputType, InputType.TYPE_CLASS_TEXT))
            setMaxLength(array.getInteger(R.styleable.MyTextInputLayout_android_maxLength, Int.MAX_VALUE))
            collectIds(array)

            write(title, color, textSize, inputType, isRequired, hintColor)
        } finally {
            array.recycle();
        }


    }

    private fun collectIds(array: TypedArray) {
        ids.add(array.getResourceId(R.styleable.MyTextInputLayout_dependentLayout1, 0))
        ids.add(array.getResourceId(R.styleable.MyTextInputLayout_dependentLayout2, 0))
        ids.add(array.getResourceId(R.styleable.MyTextInputLayout_dependentLayout3, 0))
        ids.add(array.getResourceId(R.styleable.MyTextInputLayout_dependentLayout4, 0))
    }

    /**
     * findViewById searches the parent's subtree for each non-zero id. Clearing first keeps a
     * re-attach from duplicating entries. Only the first entry is linked back, and if that lookup
     * returned null no link is made.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? ViewGroup)?.let {
            children.clear()
            ids.filter { it != 0 }
                .forEach { resId -> children.add(it.findViewById(resId)) }

            if (children.isNotEmpty())
                children[0]?.parentTextInputLayout = this
        }
    }

    open fun write(
        text: String?,
        @ColorInt textColor: Int,
        textSize: Number,
        inputType: Int = InputType.TYPE_CLASS_TEXT,
        isRequired: Boolean,
        @ColorInt textColorHint: Int
    ) {

        titleTextView = InputTitleView(context, text, textSize, textColor, isRequired, textColorHint)
        // The padding converts dp to rounded pixels: with density 2, start is 8, top is 4 and
        // bottom is 24 px. The layout itself handles text changes and touches.
        editText = createEditText().apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START

            setPaddingRelative((resources.displayMetrics.density * 4f + 0.5f).toInt(),
                (resources.displayMetrics.density * 2f + 0.5f).toInt(),
                0,
                (resources.displayMetrics.density * 12f + 0.5f).toInt())
            addTextChangedListener(this@MyTextInputLayout)

            // This replaces any filters with the single length limit.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            setOnTouchListener(this@MyTextInputLayout)

        }
        editText.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = 0
            marginEnd = 0

        }

        // Runs now that editText exists, so the icon, focus and multi-line settings take effect.
        setEditTextInputType()
        setTintColor(R.color.colorPrimary)
        val title: LinearLayoutCompat = LinearLayoutCompat(context).apply {
            orientation = HORIZONTAL
            layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            addView(titleTextView)
        }
        addView(title)
        addView(editText)
        // The counter watcher is registered after the layout's own watcher. The counter text stays
        // empty until the first edit.
        if (maxLength != Int.MAX_VALUE) {
            counterTextView = TextView(context).apply {
                layoutParams =
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        .apply {
                            // LayoutParams has no setTextSize, so this call resolves to the
                            // enclosing TextView. gravity, however, is the params' layout gravity,
                            // which places the counter at the end.
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                            gravity = Gravity.END
                        }

            }
            editText.addTextChangedListener(CounterWatcher(this))
            addView(counterTextView)
        }

    }

    open fun createEditText(): EditText {
        return AppCompatEditText(context)
    }

    /**
     * Shows the length against the limit, e.g. 7 characters with a maximum of 20 reads "7 / 20".
     * The color is gray_main when the length equals the maximum and red2 for any other length.
     */
    class CounterWatcher(private val parent: MyTextInputLayout) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            parent.counterTextView.text = "${s?.length} / ${parent.maxLength}"

            if (s?.length == parent.maxLength) {

                parent.counterTextView.setTextColor(
                    ContextCompat.getColor(
                        parent.context,
                        R.color.gray_main
                    )
                )
            } else {
                parent.counterTextView.setTextColor(
                    ContextCompat.getColor(
                        parent.context,
                        R.color.red2
                    )

                )
            }
        }
    }

    /**
     * Copies the visibility onto the title, edit text and error view. Touching errorView here
     * creates it if it does not exist yet.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        this.titleTextView.visibility = visibility
        editText.visibility = visibility
        errorView.visibility = visibility
    }

    /**
     * Shows the error only for a non-zero Int resource or a non-empty String. Null, 0, "" and any
     * other type hide it instead. The error icon replaces the end icon, and errorView is added
     * once, after all the other children.
     */
    fun showErrorValue(error: Any?) {

        if (error is Int && error != 0) {
            errorView.visibility = View.VISIBLE
            errorView.text = context.getString(error)
            setEndItemIcon(R.drawable.ic_input_error)
            if (errorView.parent == null)
                addView(errorView)
            ViewRefresher.refresh(this)
        } else if (error is String && error.isNotEmpty()) {
            errorView.visibility = View.VISIBLE
            errorView.text = error
            setEndItemIcon(R.drawable.ic_input_error)
            if (errorView.parent == null)
                addView(errorView)
            ViewRefresher.refresh(this)

        } else {
            hideError()
        }
    }

    /**
     * Restores the end icon from the type alone: the arrow for drop-down mode, otherwise none,
     * even when the field holds text.
     */
    open fun hideError() {
        errorView.visibility = View.GONE
        errorView.text = null;
        if (inputType == 500) {
            setEndItemIcon(R.drawable.ic_arrow_drop_down)
        } else {
            setEndItemIcon(null)
        }
    }

    /**
     * Returns the first non-null of the four compound drawables. Only the end slot is ever set
     * here, so that is normally the end icon.
     */
    fun compoundDrawable(): Drawable? {
        val items = editText.compoundDrawables.filterNotNullTo(ArrayList())
        return if (items.isEmpty()) null else items[0]
    }

    final override fun showError(error: String) {
        showErrorValue(error);
    }

    override fun currentText(): Any {
        return text() ?: ""
    }

    /**
     * A down press counts as an icon hit when it falls within the icon's width from the edge. In
     * LTR with a field width of 600 and an icon of 48, any x of 552 or more is a hit. A hit either
     * clicks the drop-down or clears the text, and the event is consumed. Any other touch returns
     * false.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val drawable = compoundDrawable()
        if (event?.action == MotionEvent.ACTION_DOWN && drawable != null) {

            val resolvedX = when (layoutDirection) {
                LAYOUT_DIRECTION_RTL -> {
                    event.x <= drawable.bounds.width()
                }
                LAYOUT_DIRECTION_LTR -> {
                    event.x >= editText.width - drawable.bounds.width()
                }
                else -> false
            }
            if (resolvedX == true) {

                if (inputType == 500) {
                    editText.performClick()
                    event?.action = MotionEvent.ACTION_UP

                } else {
                    editText.setText(null)
                    // Clearing the text runs afterTextChanged, which resets the icon. This branch
                    // also runs when the error icon is the one shown.
                    event?.action = MotionEvent.ACTION_CANCEL
                }

                return true;
            }
        }
        return false
    }

    override fun afterTextChanged(s: Editable?) {

        // The error is hidden first, then the listener is called, then the icon is chosen. Any
        // non-empty text, even in drop-down mode, gets the clear icon.
        hideError()
        onTextChangedListener(s.toString())
        if ((s?.length ?: 0) > 0) {
            setEndItemIcon(R.drawable.ic_input_close_clear)
        } else {
            if (inputType == 500) {
                setEndItemIcon(R.drawable.ic_arrow_drop_down)
            } else {
                setEndItemIcon(null)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Forwarding to the edit text lets taps on the non-focusable drop-down field reach the same
     * listener. editText must already be built.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        editText.setOnClickListener(l)
    }

    /**
     * Sets the field up for a form: fieldName becomes its title and type its input type; value,
     * step, isFloat and minValue serve number fields only, which this layout does not draw.
     */
    open fun setupField(fieldName: String?, type: Int, value: Number, step: Int, isFloat: Boolean, minValue: Int) {
        setHint(fieldName)
        setInputType(type)
    }

    /** The typed text (null before the field is written). */
    open fun fieldText(): String? = if (this::editText.isInitialized) editText.text?.toString() else null

    /** The typed text, as the bindings compare it with their value (null before the field is built). */
    fun getText(): String? = fieldText()

    /** Empties the field and hides its error. */
    open fun reset() {
        // setText runs afterTextChanged, which also hides the error and resets the icon, before
        // hideError runs again here.
        setText("")
        hideError()
    }

    companion object
}
