/*
 * Base for data-binding RecyclerView holders: the layout is inflated from the parent's context
 * without attaching it, each item view gets the theme's selectable-item background as its
 * foreground, and the payload bind defers to the one-argument bind that subclasses supply.
 */
package common

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<DataItem, vb : ViewDataBinding>
private constructor(group: ViewGroup, val binding: vb) : RecyclerView.ViewHolder(binding.root) {

    constructor(group: ViewGroup, i: Int, binding: vb = DataBindingUtil.inflate(LayoutInflater.from(group.context), i, group, false)) : this(group, binding) {

    }

    /**
     * Binds [item]; the payloads are not used.
     */
    open fun bind(item: DataItem, payloads: List<Any>) {
        bind(item)
    }

    init {

        itemView.isClickable = true
        val outValue = TypedValue()
        // The true flag resolves references, so resourceId holds the drawable id that getDrawable
        // loads next.
        itemView.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        itemView.foreground = ContextCompat.getDrawable(itemView.context, outValue.resourceId)
    }

    /**
     * Shows [item] in this holder.
     */
    abstract fun bind(item: DataItem)
}
