/*
 * Base paged adapter that binds loaded items through typed view holders and can append one extra
 * progress row after the data. The hasPlaceholders flag drives getItemCount, getItemViewType and
 * onCreateViewHolder together. When it is set, the count gains one and the final position gets the
 * EMPTY_VIEW type, which creates a holder that binds nothing. showPlaceholder sets that flag and
 * notifies the single-row change. observe creates an empty-state observer and hooks the adapter to
 * the owner's lifecycle, which attaches the observer on start, detaches it on stop and clears its
 * view on destroy.
 */
package com.melmevik.basemodel.project_base.base.adapters

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melmevik.basemodel.R
import com.melmevik.basemodel.project_base.views.MyRecyclerView
import common.AdapterState
import common.BaseViewHolder
import app.EmptyStateObserver
import common.ItemBinder
import o.AppLogger
import common.PlaceholderHandler
import common.bindItemView

abstract class BasePagingAdapter<DataItem, VH>(
    diffCallback: DiffUtil.ItemCallback<DataItem>
) :
    PagedListAdapter<DataItem, RecyclerView.ViewHolder>(diffCallback), PlaceholderHandler, ItemBinder,
    LifecycleObserver where VH : BaseViewHolder<DataItem, out ViewDataBinding>{

    companion object {
        // view type of the trailing placeholder (progress) item
        private const val EMPTY_VIEW = 0
        /**
         * View type for every row that is not the trailing progress row.
         */
        private const val DEFAULT_VIEW = 1
    }

    private var pagingObserver: EmptyStateObserver?= null

    override fun observe(owner: LifecycleOwner, recyclerView: MyRecyclerView, centerToPositionAfterUpdate: Int?){
        pagingObserver =
            EmptyStateObserver(recyclerView, centerToPositionAfterUpdate)
        owner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun connectListener() {
        // pagingObserver must already be set by observe before ON_START, or the !! throws.
        registerAdapterDataObserver(pagingObserver!!)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun disconnectListener() {
        unregisterAdapterDataObserver(pagingObserver!!)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clearAdapterDataObservation() {
        pagingObserver?.recyclerView = null
    }

    /**
     * Example: 20 items from the paged list plus a placeholder give 21 rows, and position 20 is
     * the progress row.
     */
    override fun getItemCount() = if (hasPlaceholders) super.getItemCount() + 1 else super.getItemCount()

    override fun getItemViewType(position: Int) =
        if (hasPlaceholders && position == itemCount - 1) EMPTY_VIEW else DEFAULT_VIEW

    abstract fun createViewHolder(parent: ViewGroup): VH
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == EMPTY_VIEW){
            ItemHolder<ViewDataBinding>(parent, R.layout.item_propgress)
        }else {
            createViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val mHolder = holder as VH

            //todo//REMOVE WHEN PAGING FIXED
            val lastIndex = currentList?.let { it.size - 1 } ?: 0
            if(position <= lastIndex){
                val currentListSize = currentList?.size
                val snapShotSize = currentList?.snapshot()?.size
                val loadedCount = currentList?.loadedCount
                AppLogger.logDebug("BasePaging:  currentListSize = $currentListSize ,snapshotSize = $snapShotSize ,loadedCount = $loadedCount")
            }

            // getItem may return null for a slot that is not loaded yet, and in that case the row
            // is left unbound.
            getItem(position)?.let {
                holder.itemView.bindItemView(adapterName(), position)
                mHolder.bind(it)
            }
        }catch (ex:IndexOutOfBoundsException){
            // An out-of-range position is logged and the row stays unbound instead of crashing the
            // list.
            AppLogger.logDebug("BasePaging: Throwing exception" )
            ex.printStackTrace()
        }
    }

    abstract fun adapterName(): String

    //handling placeholders
    private var hasPlaceholders = false
    override fun showPlaceholder(enabled: Boolean, notifyDataSetChanged:Boolean, visibility: ((isVisible: Boolean) -> Unit)?){
        // The callback gets true only when no change is to be notified, and in that case the flag
        // and the rows are left as they were.
        visibility?.invoke(!notifyDataSetChanged)
        if(notifyDataSetChanged){
            hasPlaceholders = enabled
            if(enabled){
                // The new row goes just past the last data item, for example at position 20 when
                // there are 20 items.
                val newPosition =  super.getItemCount()
                notifyItemInserted(newPosition)
            }else {
                val newPosition = if (hasPlaceholders) super.getItemCount() + 1 else super.getItemCount()
                notifyItemRemoved(newPosition)
            }

        }
    }

    override fun onStateChanged(state: AdapterState) {}

    inner class ItemHolder<ViewBinding : ViewDataBinding>(
        parent: ViewGroup,
        @LayoutRes resId: Int
    ) : BaseViewHolder<DataItem, ViewBinding>(parent, resId) {
        /**
         * The progress row shows only its layout, so there is nothing to bind.
         */
        override fun bind(item: DataItem) {}
    }

}
