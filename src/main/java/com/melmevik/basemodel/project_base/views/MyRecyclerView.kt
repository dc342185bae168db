/*
 * A ConstraintLayout that hosts a RecyclerView, either inside a SwipeRefreshLayout or directly
 * depending on an attribute. It adds lazily inflated placeholder and loading views on top.
 * Attribute reading has to happen before the children are created, because swipeEnabled decides
 * the hierarchy. The adapter property forwards to the inner list. setLoading hands off to a
 * BasePagingAdapter when that is the adapter, and otherwise toggles its own loading view.
 */
package com.melmevik.basemodel.project_base.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melmevik.basemodel.project_base.base.adapters.BasePagingAdapter
import o.EmptyStateHolder
import o.LoadingView
import o.R
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import o.ViewColumn

class MyRecyclerView : ConstraintLayout, LoadingView, EmptyStateHolder{
    var recyclerView: RecyclerView? = null
    var swipeRefreshLayout : SwipeRefreshLayout? = null
    /**
     * Read only at construction. Changing it later does not rebuild the children, so the swipe
     * layout is never added or removed afterwards.
     */
    var swipeEnabled = true
    /**
     * When not true, setPlaceholderVisible does nothing.
     */
    var placeholderEnabled : Boolean? = true
    /**
     * Layout inflated for the placeholder the first time it is needed.
     */
    var emptyViewId = R.layout.layout_empty_view_placeholder

    private var placeholderView: View? = null
    private var loadingView: View? = null

    var adapter: RecyclerView.Adapter<*>? = null
    set(value) {
        field = value
        recyclerView?.adapter = value
    }

    /**
     * Without attributes, readAttributes is skipped and the defaults apply, so the list is wrapped
     * in a swipe layout.
     */
    constructor(context: Context) : super(context) {
        createRecyclerView(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(attrs);
        createRecyclerView(attrs, 0)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val a: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.myRecyclerView, 0, 0)
        try {
            swipeEnabled = a.getBoolean(R.styleable.myRecyclerView_swipeAttr, true)
            placeholderEnabled = a.getBoolean(R.styleable.myRecyclerView_placeholderEnabledAttr,true)
        } finally {
            a.recycle()
        }
    }


    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
       readAttributes(attrs);
        createRecyclerView(attrs, defStyle)
    }

    private fun createRecyclerView(attrs: AttributeSet?, defStyle: Int) {
        // The same attributes and style are passed to the inner RecyclerView, so XML list settings
        // apply to it.
        recyclerView = RecyclerView(context, attrs, defStyle).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        // Generate a new view id
        recyclerView?.id = View.generateViewId()
        if (swipeEnabled) {
            swipeRefreshLayout = SwipeRefreshLayout(context, attrs).apply {
                // Generate a new view id
                id = View.generateViewId()
            }
            swipeRefreshLayout?.addView(recyclerView)
            addView(swipeRefreshLayout)
        } else {
            addView(recyclerView)
        }
    }

    fun setOnRefreshListener(onRefresh: ()->Unit){
        // The refresh indicator is cleared right after the callback returns, so it disappears even
        // if the refresh work continues asynchronously.
        swipeRefreshLayout?.setOnRefreshListener {
            onRefresh()
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * Passing null turns off item change animations.
     */
    fun setItemAnimator(noItemAnimation: RecyclerView.ItemAnimator?) {
        recyclerView?.itemAnimator = noItemAnimation
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * The new view replaces any existing placeholder but is not added here. showPlaceholder adds
     * it the next time the placeholder is made visible.
     */
    fun setCustomEmptyPlaceHolder(emptyViewId :Int, @DrawableRes placeholderRes:Int){
        this.emptyViewId = emptyViewId
        val emptyView = LayoutInflater.from(context).inflate(emptyViewId, this, false)
        placeholderView?.let { removeView(it) }
        this.placeholderView = emptyView
        emptyView?.findViewById<AppCompatImageView>(R.id.placeholder_img)?.setImageResource(placeholderRes)
    }

    fun setLayoutManager(linearLayoutManager: RecyclerView.LayoutManager) {
        recyclerView!!.layoutManager = linearLayoutManager
    }
    fun setHasFixedSize(hasFixedSize:Boolean) {
        recyclerView!!.setHasFixedSize(hasFixedSize)
    }
    fun setEmptyView(emptyId: Int) {
        // Only affects the next inflation. A placeholder that has already been inflated keeps
        // being used.
        emptyViewId = emptyId
    }

    /**
     * Checks whether the placeholder view is already a child, by looking up its id in this layout.
     */
    private fun hasPlaceholderView() = getViewById(placeholderView?.id ?: -1) != null


    fun setPlaceholderVisible(onOffSate: Boolean) {
        if (placeholderEnabled != true)
            return
        if (onOffSate) {
            showPlaceholder()
            placeholderView?.apply {
                visibility = View.VISIBLE
            }
        } else {
            placeholderView?.apply {  visibility = View.GONE }
        }
    }

    private fun showPlaceholder() {
        // Prevents adding the same view twice, which would throw because it already has a parent.
        if(hasPlaceholderView())
            return
        if(placeholderView == null )
            placeholderView = LayoutInflater.from(context).inflate(emptyViewId, this, false)
        addView(placeholderView)
    }


    override fun bind(column: ViewColumn) {
        //not implemented
    }

    override fun setLoading(showLoading: Boolean, animate: Boolean, onFinish: (showed: Boolean) -> Unit) {
        val currentAdapter = adapter
        // Paging adapters show their own loading state, so this layout's loading view is not used
        // for them.
        if(currentAdapter is BasePagingAdapter<*, *>){
            currentAdapter.setLoading(showLoading, animate, onFinish)
        }else{
            if (showLoading) {
                // The first call to show inflates the view through the hiding branch, then shows it.
                if (loadingView == null) setLoading(false, animate, onFinish)
                loadingView?.apply { visibility = View.VISIBLE }
            } else {
                if (loadingView == null) {
                    // Added after the list, so it is drawn above it.
                    loadingView = LayoutInflater.from(context).inflate(R.layout.layout_loading_view, this, false)
                    this.addView(loadingView)
                }
                loadingView?.apply { visibility = View.GONE }
            }
        }
    }
}
