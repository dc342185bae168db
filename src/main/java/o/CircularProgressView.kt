/*
 * Draws a square progress ring: a faint full circle, plus an arc from the top whose sweep is
 * progress over max. Stroke, colors, progress and max are read from XML attributes once, at
 * construction. onMeasure sizes both the view and the oval that onDraw paints into.
 * setProgressWithAnimation drives setProgress through an ObjectAnimator.
 */
package o

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.math.min

class CircularProgressView(context: Context, attrs: AttributeSet) : View(context, attrs) {


    private var strokeWidth = 4f
    private var progress = 60f
    private lateinit var backgroundPaint: Paint
    private lateinit var progressPaint: Paint
    private var max = 60
    private var color = Color.DKGRAY
    private var backgroundColor =0

    private val oval=  RectF()

    init {

        val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CircularProgressView,
                0, 0
        )

        try {
            strokeWidth = a.getDimension(R.styleable.CircularProgressView_cpv_strokeWidth, strokeWidth)
            progress = a.getFloat(R.styleable.CircularProgressView_cpv_progress, progress)
            color = a.getInt(R.styleable.CircularProgressView_cpv_color, color)
            backgroundColor = a.getInt(R.styleable.CircularProgressView_cpv_backgroundColor, backgroundColor)
            max =  a.getInt(R.styleable.CircularProgressView_cpv_max, max)

        } finally {
            // Recycling in finally releases the typed array even if a read throws.
            a.recycle()
        }

        // The paints are built after the attributes are read, so they use the XML stroke width and
        // color.
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            val baseColor = this@CircularProgressView.color
            // Keeps the base color at 30% of its alpha, rounded; for example, alpha 255 becomes
            // 77.
            color = Color.argb(Math.round(Color.alpha(baseColor) * 0.3f), Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))
            style = Paint.Style.STROKE
            strokeWidth = this@CircularProgressView.strokeWidth
        }
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = this@CircularProgressView.color
            style = Paint.Style.STROKE
            strokeWidth = this@CircularProgressView.strokeWidth
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawOval(oval, backgroundPaint);

        // Sweep in degrees; for example, progress 15 with max 60 gives 90, a quarter ring.
        val angle = progress * 360f / max

        // A start of -90 is twelve o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(oval, -90f, angle, false, progressPaint);
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Taking the smaller default size keeps the view square.
        val dim = min(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), getDefaultSize(suggestedMinimumHeight, heightMeasureSpec))

        setMeasuredDimension(dim, dim)


        // The stroke is centered on the path, so insetting by half its width keeps it inside the
        // bounds; for example, dim 100 and stroke 4 give an oval from 2 to 98.
        val sw = 0f + strokeWidth /2
        val sh = 0f + strokeWidth /2
        val ew = dim - strokeWidth /2
        val eh = dim - strokeWidth /2

        oval.set(sw,sh,ew,eh)
    }

    /** The animator's "progress" property: sets the value and redraws the arc. */
    fun setProgress(newProgress: Float) {
        progress = newProgress
        invalidate()
    }

    fun setProgressWithAnimation(newProgress:Float){
        // Animates toward newProgress over one second, slowing near the end.
        val animator = ObjectAnimator.ofFloat(this, "progress", newProgress)
        animator.duration = 1000
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    fun setMax(mMax:Int){
        // No redraw is requested, so the new max appears on the next draw.
        max=mMax
    }
}
