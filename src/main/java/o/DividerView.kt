/*
 * Abstract view group that holds one stroke Paint for subclasses to draw a divider with. Setting
 * drawDivider triggers a redraw. themedPaint recolors that paint from the dialog's theme, so
 * dialog must be assigned before it is called.
 */
package o

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.utils.MDUtil

abstract class DividerView(
    context: Context, attrs: AttributeSet?
) : ViewGroup(context, attrs) {
    private val dividerPaint = Paint()

    var drawDivider = false
        set(visible) {
            field = visible
            invalidate()
        }

    protected val dividerWidth = with(MDUtil) { dimenPx(R.dimen.mtrl_divider_thickness) }

    lateinit var dialog: MaterialDialog

    init {
        // A ViewGroup skips onDraw by default; without this call the divider would never be
        // painted.
        setWillNotDraw(false)
        dividerPaint.style = Paint.Style.STROKE
        dividerPaint.strokeWidth = context.resources.getDimension(R.dimen.mtrl_divider_thickness)
        dividerPaint.isAntiAlias = true
    }

    protected fun themedPaint(): Paint {
        dividerPaint.color = MDUtil.resolveColor(dialog.context, attr = R.attr.colorOnSurface)
        return dividerPaint
    }
}
