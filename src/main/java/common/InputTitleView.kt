package common

import android.content.Context
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

/**
 * The title above an input field. A required field shows " *" after its title.
 */
class InputTitleView(
    context: Context,
    title: String?,
    textSize: Number,
    @ColorInt textColor: Int,
    isRequired: Boolean,
    @ColorInt textColorHint: Int
) : AppCompatTextView(context) {

    private var title: CharSequence? = null
    private var required = false

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        setTextColor(textColor)
        setHintTextColor(textColorHint)
        required = isRequired
        text = title
    }

    /** From a layout: 14sp dark grey text, not required. */
    constructor(context: Context, attrs: android.util.AttributeSet?) : this(
        context, null, 14 * context.resources.displayMetrics.scaledDensity,
        android.graphics.Color.DKGRAY, false, android.graphics.Color.GRAY
    ) {
        // The layout's id and tag (a binding finds the view by its tag) as inflation would set them.
        attrs?.let {
            id = it.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", NO_ID)
            tag = it.getAttributeValue("http://schemas.android.com/apk/res/android", "tag")
        }
    }

    fun setRequired(required: Boolean) {
        this.required = required
        text = title
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        title = text
        super.setText(if (required && !text.isNullOrEmpty()) "$text *" else text, type)
    }
}
