package o

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class isClosed<DataItem, vb : ViewDataBinding>
private constructor(group: ViewGroup, val binding: vb) : RecyclerView.ViewHolder(binding.root) {

    /**
     * By default the binding is inflated from layout i using the parent group's context.
     */
    constructor(group: ViewGroup, i: Int, binding: vb = setTitleMarginStart.inflate(LayoutInflater.from(group.context), i, group)) : this(group, binding) {

    }

    /**
     * Binds [item]; the payloads are not used.
     */
    open fun bind(item: DataItem, payloads: List<Any>) {
        bindItem(item)
    }

    init {

        // Every row is clickable and uses the theme's selectable background as foreground. This
        // gives touch feedback while keeping the item's own background.
        itemView.isClickable = true
        val outValue = TypedValue()
        // With resolveRefs set to true, resourceId names the final drawable rather than an
        // attribute reference.
        itemView.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        itemView.foreground = setAdapter.write(itemView.context, outValue.resourceId)
    }

    /**
     * Shows [item] in this holder.
     */
    abstract fun bindItem(item: DataItem)
}
