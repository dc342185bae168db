package o

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup

abstract class DividerView(
    context: Context, attrs: AttributeSet?
) : ViewGroup(context, attrs) {
    private val dividerPaint = Paint()

    var drawDivider = false
        set(visible) {
            field = visible
            invalidate()
        }

    protected val dividerWidth = ContextHelper.dimensionPixelSize(this, R.dimen.mtrl_divider_thickness)

    lateinit var dialog: AppDialog

    init {
        // ViewGroup skips onDraw by default; clearing this flag lets subclasses draw the divider.
        setWillNotDraw(false)
        dividerPaint.style = Paint.Style.STROKE
        dividerPaint.strokeWidth = context.resources.getDimension(R.dimen.mtrl_divider_thickness)
        dividerPaint.isAntiAlias = true
    }

    protected fun themedPaint(): Paint {
        // The colour is read from the dialog's theme on each call, so dialog must be assigned
        // before the first call.
        dividerPaint.color = ContextHelper.getColor(dialog.context, attr = R.attr.colorOnSurface)
        return dividerPaint
    }
}
