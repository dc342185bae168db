/*
 * A Material button that can swap its label for a spinning progress indicator while it is busy.
 * The constructor reads the label and the enabled and disabled colours from styled attributes. On
 * the first loading call, setLoading builds a CircularProgressDrawable and a spanned copy of the
 * label whose trailing character is drawn by IconSpan. DrawableCallback redraws the button on each
 * animation frame. The click listener is kept in a field so it can be detached while loading and
 * put back afterwards.
 */
package com.melmevik.basemodel.project_base.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.button.MaterialButton
import o.LoadingView
import o.R
import o.ViewColumn

/**
 * LoadingView implementation. While loading, the label is shown with the spinner after it, and
 * clicks are ignored.
 */
class MyButton : MaterialButton, LoadingView {

    /**
     * Built lazily on the first show. It stays null until then, and IconSpan reads it with !! only
     * after it has been set.
     */
    private var progress: CircularProgressDrawable? = null
    private var progressColor: Int? = Color.WHITE
    private var clickListener: OnClickListener? = null
    private var enabledColor = -1;
    private var disabledColor = -1;
    /**
     * Spanned label holding the spinner. Its last character, the space added in the constructor,
     * is replaced by IconSpan.
     */
    private var spannedLabel: SpannableString? = null
    /**
     * Text shown before loading began, restored when loading ends.
     */
    private var savedText: String? = null;
    private var label: String? = ""

    /**
     * The listener is stored as well as set, so that setLoading can detach it via super and later
     * reattach the same one.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
        super.setOnClickListener(l)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val a = getContext().obtainStyledAttributes(attrs, R.styleable.myButton, R.attr.myButtonStyle, R.style.MyButtonStyle);
        try {
            label = a.getString(R.styleable.myButton_label)
            progressColor = a.getColor(R.styleable.myButton_progressColor, Color.WHITE);
            disabledColor = a.getColor(R.styleable.myButton_disabledColor, ContextCompat.getColor(getContext(), R.color.greyColor))
            enabledColor = a.getColor(R.styleable.myButton_enabledColor, ContextCompat.getColor(getContext(), R.color.colorPrimary));
            // Falls back to the sign-in string when no label attribute is given. The appended
            // space is the one character the progress span occupies.
            label = label ?: getContext().resources.getString(R.string.sign_in)
            label = label + " "
        } finally {
            a.recycle()
        }

        // The first matching state set wins. An enabled button takes enabledColor, and any other
        // button matches the negated entry and takes disabledColor.
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled))
        val colors = intArrayOf(enabledColor, disabledColor)
        val myList = ColorStateList(states, colors)
        backgroundTintList = myList
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.myButtonStyle)

    override fun setLoading(showLoading: Boolean, animate: Boolean, onFinish:(showed : Boolean)->Unit) {
        if (showLoading) {
            super.setOnClickListener(null)
            // One drawable and span are built per button and reused on every later show.
            if (progress == null) {
                progress = CircularProgressDrawable(context)
                progress!!.setStyle(1)
                progress!!.setColorSchemeColors(progressColor ?: Color.WHITE)
                // The square is sized from the ring geometry. For example, a stroke of 3 and a
                // radius of 7.5 give (3 + 7.5) * 2 = 21 px per side.
                val size = ((progress!!.strokeWidth + progress!!.centerRadius)*2 ).toInt()
                progress!!.setBounds(0, 0, size, size);
                // Without a callback, the drawable's invalidations would not reach the button and
                // the spinner would not animate on screen.
                progress!!.callback = DrawableCallback(this)

                val imageSpan = IconSpan(this)
                spannedLabel = SpannableString(label)
                spannedLabel!!.setSpan(imageSpan, spannedLabel!!.length-1, spannedLabel!!.length, 33)
            }

            // Text is only captured when the spinner is not already running. A second show call
            // would otherwise save the spanned label as the text to restore.
            if (progress?.isRunning != true) savedText = text.toString()
            setText(spannedLabel)
            progress?.start()
        } else {
            progress?.stop()
            savedText?.let { text = it }
            // Reattached through super so the stored field is not rewritten.
            clickListener?.let { super.setOnClickListener(it) }
        }
    }

    private class DrawableCallback constructor(button: MyButton) : Drawable.Callback {

        private val button: MyButton = button

        /**
         * Each animation frame of the progress drawable asks for a redraw, which makes the button
         * repaint the span.
         */
        override fun invalidateDrawable(who: Drawable) {
            button.invalidate()
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        }

    }

    private class IconSpan constructor(button: MyButton) : DynamicDrawableSpan() {

        private val button: MyButton = button

        /**
         * Widens the line's font metrics so the line is tall enough for the larger of the font and
         * the spinner, centred on the font's middle. For example, a top of -20 and a bottom of 5
         * give a height of 25 and a centre of -7.5. With a 30 px spinner, the ascent becomes -22
         * and the descent 7. The returned width adds a 16 px gap before the spinner.
         */
        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            val rect = button.progress!!.bounds

            val fmPaint = paint.fontMetrics
            val fontHeight = fmPaint.bottom - fmPaint.top
            val drHeight = rect.bottom - rect.top
            val centerY = fmPaint.top + fontHeight / 2
            if (fm != null) {
                fm.ascent = (centerY - Math.max(
                    fontHeight,
                    drHeight.toFloat()
                ) / 2).toInt()
                fm.descent = (centerY + Math.max(
                    fontHeight,
                    drHeight.toFloat()
                ) / 2).toInt()
                fm.top = fm.ascent
                fm.bottom = fm.descent
            }
            return rect.width() + 16
        }

        override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            canvas.save()
            val fm = paint.fontMetricsInt
            val fontHeight = (fm.bottom - fm.top).toFloat()
            // Vertical centre of the text, measured from the baseline y.
            val centerY = y + fm.bottom - fontHeight / 2
            // The 16 px shift matches the gap added in getSize. Subtracting half the drawable
            // height centres it on the text.
            canvas.translate(x + 16, centerY - button.progress!!.bounds.height() / 2)
            button.progress!!.draw(canvas)
            canvas.restore()
        }

        override fun getDrawable(): Drawable?  = button.progress
    }

    override fun bind(column: ViewColumn) {
        //not implemented
    }


}
