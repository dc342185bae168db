/*
 * Lays out an optional icon and a title in one row between fixed paddings, centres both vertically
 * and mirrors their order for right-to-left layouts. The children are found by id after inflation
 * or set through the internal setters, and both must be assigned before the first measure because
 * they are lateinit. onMeasure sizes the icon exactly and gives the title the remaining width, and
 * onLayout then places both from those measured sizes. When both children are hidden, the view
 * measures to zero and skips layout; an optional divider is drawn along the bottom.
 */
package app

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.utils.MDUtil
import androidx.core.view.isVisible
import o.DividerView

class IconTitleLayout(context: Context, attrs: AttributeSet?) : DividerView(context, attrs) {

    /**
     * Pixel sizes are read from dimension resources once, when the view is constructed.
     */
    private val topPadding: Int = with(MDUtil) { dimenPx(2131166192) }
    private val bottomPadding = with(MDUtil) { dimenPx(2131166196) }
    private val sidePadding = with(MDUtil) { dimenPx(2131166191) }
    private val iconSpacing = with(MDUtil) { dimenPx(2131166199) }
    private val iconSize = with(MDUtil) { dimenPx(2131166200) }

    lateinit var titleView: TextView
    private lateinit var iconView: ImageView

    internal fun setIconView(view: ImageView) {
        iconView = view
    }

    internal fun setTitleView(view: TextView) {
        titleView = view
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Throws if either id is missing from the inflated children.
        iconView = findViewById(R.id.preference_icon)!!
        titleView = findViewById(R.id.title)!!
    }

    fun shouldHide(): Boolean {
        return !(iconView.isVisible || titleView.isVisible)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (shouldHide()) {
            setMeasuredDimension(0, 0)
            return
        }

        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Example: a width of 400, a sidePadding of 16, an iconSpacing of 8 and a 24 px icon leave
        // 400 - 32 - 32 = 336 for the title.
        var availableWidth = width - 2 * sidePadding

        if (iconView.isVisible) {
            iconView.measure(
                View.MeasureSpec.makeMeasureSpec(iconSize, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(iconSize, View.MeasureSpec.EXACTLY)
            )

            availableWidth -= iconSpacing + iconView.measuredWidth
        }

        // The title may be narrower than availableWidth but not wider, and its height is not
        // limited.
        titleView.measure(
            View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        var height = if (iconView.isVisible) iconView.measuredHeight else 0
        // The row height is the taller child plus the top and bottom padding.
        height = maxOf(height, titleView.measuredHeight) + topPadding + bottomPadding
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (shouldHide()) {
            return
        }

        val top = measuredHeight - bottomPadding
        // This is the midpoint of the band between topPadding and the bottom padding: a height of
        // 60 with paddings of 10 and 10 gives top 50 and centre 30.
        val center = top - (top - topPadding) / 2
        val titleHeight = titleView.measuredHeight / 2

        val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        var titleStart: Int
        var titleEnd: Int

        if (rtl) {
            titleEnd = measuredWidth - sidePadding
            titleStart = titleEnd - titleView.measuredWidth
        } else {
            titleStart = sidePadding
            titleEnd = titleStart + titleView.measuredWidth
        }

        // The icon takes the start edge, and the title moves past it by iconSpacing.
        if (iconView.isVisible) {
            val iconHeight = iconView.measuredHeight / 2

            if (rtl) {
                val iconEnd = titleEnd - iconView.measuredWidth
                iconView.layout(iconEnd, center - iconHeight, titleEnd, center + iconHeight)
                titleEnd = iconEnd - iconSpacing
                titleStart = titleEnd - titleView.measuredWidth
            } else {
                val iconStart = titleStart + iconView.measuredWidth
                iconView.layout(titleStart, center - iconHeight, iconStart, center + iconHeight)
                titleStart = iconStart + iconSpacing
                titleEnd = titleStart + titleView.measuredWidth
            }
        }

        titleView.layout(titleStart, center - titleHeight, titleEnd, center + titleHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (drawDivider) {
            // Draws from the left edge, dividerWidth above the bottom, to the bottom-right corner
            // using the themed paint.
            canvas.drawLine(
                0.0f,
                measuredHeight.toFloat() - dividerWidth,
                measuredWidth.toFloat(),
                measuredHeight.toFloat(),
                themedPaint()
            )
        }
    }
}
