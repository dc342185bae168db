/*
 * Base RecyclerView adapter over a mutable list of items that binds each row through a typed view
 * holder and tags the row view with the adapter name and position. Calling observe creates an
 * empty-state observer for the given MyRecyclerView and ties the adapter to the owner's lifecycle.
 * The observer is then attached on start, detached on stop and has its view cleared on destroy.
 * observe must run before the owner reaches ON_START, because the observer is read with !! there.
 */
package com.melmevik.basemodel.project_base.base.adapters

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.melmevik.basemodel.project_base.views.MyRecyclerView
import common.BaseViewHolder
import common.ItemBinder
import app.EmptyStateObserver
import common.bindItemView

@Suppress("NotifyDataSetChanged")
abstract class BaseAdapter<T, VH>() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), LifecycleObserver, ItemBinder
        where VH : BaseViewHolder<T, out ViewDataBinding> {

    var items: MutableList<T>? = null

    constructor(items: MutableList<T>) : this() {
        this.items = items
    }

    private var adapterObserver: EmptyStateObserver?= null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast, so every holder this adapter receives must be a VH.
        val mHolder = holder as VH
        items?.get(position)?.let {
            holder.itemView.bindItemView(adapterName(), position)
            mHolder.bind(it)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val mHolder = holder as VH
        holder.itemView.bindItemView(adapterName(), position)
        // Unlike the plain bind, this reads items with !!, so items must be non-null whenever a
        // payload bind happens.
        mHolder.bind(items!![position], payloads)
    }

    // A null list counts as zero rows.
    override fun getItemCount() = items?.size?:0

    override fun observe(owner: LifecycleOwner, myRecyclerView: MyRecyclerView, centerToPositionAfterUpdate: Int?){
        adapterObserver =
            EmptyStateObserver(myRecyclerView, centerToPositionAfterUpdate)
        owner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun connectListener() {
        registerAdapterDataObserver(adapterObserver!!)
        adapterObserver?.updateEmptyState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun disconnectListener() {
        unregisterAdapterDataObserver(adapterObserver!!)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clearAdapterDataObservation() {

        adapterObserver?.recyclerView = null
    }

    abstract fun adapterName(): String

    /** The list shown (null: none); setting it redraws every row. */
    var list: MutableList<T>?
        get() = items
        set(value) {
            items = value
            notifyDataSetChanged()
        }
}
