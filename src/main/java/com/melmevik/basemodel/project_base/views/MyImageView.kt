/*
 * An image view that can replace its picture with an animated placeholder while loading, then put
 * the picture back. readAttributes picks the placeholder resource once, at construction.
 * setLoading saves the current drawable and tint and detaches the click listener while showing,
 * and restores all three when hiding.
 */
package com.melmevik.basemodel.project_base.views

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import o.LoadingView
import o.R
import o.ViewColumn

class MyImageView : AppCompatImageView, LoadingView {
    @DrawableRes
    private var placeholderRes = -1
    private var clickListener: OnClickListener? = null
    private var animatable: Animatable? = null
    private var savedDrawable: Drawable? = null
    private var savedTint: ColorStateList? = null

    constructor(context: Context) : super(context) {
        readAttributes(null);
    }

    constructor(context: Context, attrs: AttributeSet) : super(context,attrs) {
        readAttributes(attrs);
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        readAttributes(attrs);
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val a: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.myImageView, 0, 0)
        try {
            placeholderRes = a.getResourceId(R.styleable.myImageView_placeholderAttr, -1)
            if (placeholderRes == -1) placeholderRes = R.drawable.file_2_enhanced
        } finally {
            a.recycle()
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
        super.setOnClickListener(l)
    }

    override fun setLoading(showLoading: Boolean, animate: Boolean, onFinish: (showed: Boolean) -> Unit) {
        if (showLoading) {
            super.setOnClickListener(null)

            // The comparison skips saving when the placeholder is already showing. Otherwise a
            // repeated show would record the spinner as the picture to restore.
            if (drawable !== animatable) savedDrawable = drawable
            // Any tint is cleared so it does not colour the placeholder, and it is kept for
            // restoring later.
            imageTintList?.let {
                savedTint = it
                imageTintList = null
            }

            setImageDrawable(AppCompatResources.getDrawable(context, placeholderRes))
            // The placeholder must implement Animatable, otherwise this cast throws.
            animatable = drawable as Animatable
            if (!animatable!!.isRunning) animatable?.start()
        } else {
            animatable?.stop()
            // The saved picture is only restored if the placeholder is still displayed, so an
            // image set during loading is kept.
            if (drawable === animatable) setImageDrawable(savedDrawable)
            savedTint?.let { imageTintList = it }
            clickListener?.let { super.setOnClickListener(it) }
        }
    }

    override fun bind(column: ViewColumn) {
        //not implemented
    }
}
