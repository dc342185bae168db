/*
 * A button that takes its caps setting, text colors, ripple background and alignment from theme
 * attributes resolved through MDUtil. Call applyAttributes after construction. It stores the
 * default and disabled text colors in fields. setEnabled reads those fields back on every state
 * change. Until applyAttributes runs, both colors are 0.
 */
package common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import com.afollestad.materialdialogs.utils.MDUtil

class ActionButton : androidx.appcompat.widget.AppCompatButton {

    // Text color while disabled
    private var colorDisabled: Int = 0
    // Text color while enabled, used instead of colorDefault when set
    private var colorEnabled: Int? = null
    // Text color while enabled when colorEnabled is null
    private var colorDefault: Int = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isClickable = true
        isFocusable = true
    }

    fun applyAttributes(context: Context, styleContext: Context, alignEnd: Boolean) {
        // All caps is on only when the resolved integer is exactly 1, so any other value,
        // including an unset one, turns it off.
        setSupportAllCaps(MDUtil.resolveInt(styleContext, 2130969214) == 1)

        val darkText: Boolean = with(MDUtil) { resolveColor(styleContext, attr = android.R.attr.textColorPrimary).isColorDark() }
        // The lambda is a fallback: a second attribute is resolved only when the first gives no
        // color.
        colorDefault = MDUtil.resolveColor(styleContext, attr = 2130969216) { MDUtil.resolveColor(styleContext, attr = 2130968797) }
        val resId: Int = if (darkText) {
            2131099825
        } else {
            2131099824
        }
        colorDisabled = MDUtil.resolveColor(context, res = resId)
        setTextColor(colorEnabled ?: colorDefault)

        val drawable: Drawable? = MDUtil.resolveDrawable(context, 2130969215)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (drawable is RippleDrawable) {
                // With no ripple color attribute, the ripple uses the base color at alpha 30 of
                // 255. For example, a base of 0xFF2196F3 gives 0x1E2196F3.
                val color: Int = MDUtil.resolveColor(context, attr = 2130969228) {
                    val baseColor: Int = MDUtil.resolveColor(styleContext, attr = 2130968797)
                    Color.argb(30, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))
                }
                // A resolved 0 leaves the drawable's own ripple color unchanged.
                if (color != 0) {
                    drawable.setColor(ColorStateList.valueOf(color))
                }
            }
        }
        background = drawable

        // Gravity is set on every API level, but TEXT_ALIGNMENT_VIEW_END needs API 17 and above.
        if (alignEnd) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textAlignment = TEXT_ALIGNMENT_VIEW_END
            }
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
        } else {
            gravity = Gravity.CENTER
        }
        // Reassigning the current state runs the setEnabled override, so a disabled button picks
        // up the newly resolved colorDisabled.
        isEnabled = isEnabled
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val color = if (enabled) colorEnabled ?: colorDefault else colorDisabled
        setTextColor(color)
    }
    companion object {
    }
}
