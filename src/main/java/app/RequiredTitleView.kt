/*
 * A horizontal title row shows a text label, followed by a small star marker when required is
 * true. The XML constructors read the Title and RequiredMark styled attributes in initAttributes,
 * and the programmatic constructor takes the same values as arguments. Both paths end in
 * setupTitle, which builds and adds the label and then, if required, the marker. Changing required
 * or text later only updates child views that already exist.
 */
package app

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

open class RequiredTitleView : LinearLayoutCompat {

    lateinit var titleTextView: TextView

    /**
     * The default is a resource id; the XML path replaces it with a resolved color and the
     * programmatic constructor with its argument, and createRequiredMarker uses the value as a
     * color.
     */
    var requiredTextColor: Int = R.color.validate
    var required: Boolean = true
        set(value) {
            field = value
            requiredMark?.visibility = if (required) VISIBLE else GONE
        }

    private var requiredMark: TextView? = null
    var text: String? = ""
        set(value) {
            // Unchanged values are skipped, and before the label exists only the field is stored.
            if (value != field) {
                field = value
                if (this::titleTextView.isInitialized) {
                    titleTextView.text = text
                }
            }
        }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs)
    }

    constructor(
        context: Context,
        title: String?,
        textSize: Number,
        textColor: Int,
        isRequired: Boolean,
        requiredTextColor: Int
    ) : super(context) {
        this.titleTextView = TextView(context)
        this.requiredMark = TextView(context)
        // These run before setupTitle so that the marker is built with the given requirement and
        // color.
        this.required = isRequired
        this.requiredTextColor = requiredTextColor
        setupTitle(title, textSize, textColor)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RequiredMark,
            0,
            0
        )
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.Title);
        try {
            val title =
                typedArray.getString(R.styleable.Title_text)
            // A missing textColor yields 0, which createTitleView treats as keeping the default
            // text colors.
            val color = typedArray.getColor(R.styleable.Title_textColor, 0)
            required = a.getBoolean(R.styleable.RequiredMark_required, true)
            requiredTextColor = a.getColor(
                R.styleable.RequiredMark_requiredTextColor,
                ContextCompat.getColor(context, R.color.validate)
            )

            // getDimension returns a Float in pixels, so createTitleView uses it as is; the
            // fallback 14f is therefore 14 px, not sp.
            setupTitle(
                title,
                typedArray.getDimension(
                    R.styleable.Title_textSize,
                    14f
                ),
                color
            )
        } finally {
            a.recycle()
            typedArray.recycle()
        }
    }

    private fun setupTitle(title: String?, textSize: Number, textColor: Int) {
        createTitleView(title, textSize, textColor)
        // The label already shows title; this keeps the text property in step with it.
        text = title
        addView(titleTextView)
        if (required) {
            createRequiredMarker()
            requiredMark?.let {
                // Skips a marker that already has a parent, which addView would reject.
                if (it.parent == null) {
                    addView(it)
                }
            }
        }
    }

    private fun createTitleView(title: String?, textSize: Number, textColor: Int) {
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        this.titleTextView = TextView(context).apply {
            text = title
            this.layoutParams = layoutParams
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                if (textSize is Float) {
                    textSize
                } else {
                    resources.getDimension(textSize.toInt())
                }
            )
            // Start padding of 4 dp rounded to pixels: at density 2.0, 4*2+0.5 = 8.5, truncated to
            // 8.
            setPadding(
                (4 * resources.displayMetrics.density + 0.5f).toInt(),
                0,
                0,
                0
            )
            textAlignment = TEXT_ALIGNMENT_VIEW_START

            if (textColor != 0) {
                setHintTextColor(textColor)
                setTextColor(textColor)
            }
        }
    }

    private fun createRequiredMarker() {
        this.requiredMark = TextView(context).apply {
            text = "*"
            setTextColor(requiredTextColor)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            setPadding(
                (4 * resources.displayMetrics.density + 0.5f).toInt(),
                0,
                0,
                0
            )
            // The textSize setter works in sp, unlike the label's pixel sizing.
            textSize = 12f
            visibility = if (required) VISIBLE else GONE
        }
    }
}
