/*
 * Shows a set of emote images where a tap selects one: the selected emote is drawn fully opaque
 * and the others at 0.4 alpha. The selection is a single index in selectedPosition, with -1
 * meaning none, and selectedItem reads the item at that index. Each tap calls onSelected and then
 * notifies both the previous and the new row, so both rebind with their new alpha.
 */
package com.dalvifen.festivalcommunity.features.tickets.model.views

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melmevik.basemodel.project_base.base.adapters.BaseAdapter
import com.dalvifen.festivalcommunity.R

import common.BaseViewHolder
import o.ItemEmoteBinding
import o.NamedImage

class EmoteAdapter(private val onSelected: () -> Unit) : BaseAdapter<NamedImage, EmoteAdapter.EmoteViewHolder>() {
    /**
     * -1 matches no row, so selectedItem is null and every row is drawn dimmed.
     */
    var selectedPosition = -1;

    /** The selected emote, or null while none is selected. */
    val selectedItem: NamedImage?
        get() = items?.getOrNull(selectedPosition)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return EmoteViewHolder(parent)
    }

    override fun adapterName(): String = emoteKey

    inner class EmoteViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<NamedImage, ItemEmoteBinding>(viewGroup, R.layout.item_emote) {
        init {
            itemView.setOnClickListener() {
                // onSelected runs before selectedPosition changes, so a callback that reads
                // selectedItem still sees the previous choice.
                onSelected()
                notifyItemRangeChanged(selectedPosition, 1)
                selectedPosition = absoluteAdapterPosition
                notifyItemRangeChanged(selectedPosition, 1)
            }
        }

        override fun bind(item: NamedImage) {
            binding.setItem(item)
            // Alpha is set on every bind because holders are reused. Without the else branch, a
            // recycled holder would keep the alpha of the row it last showed.
            if (absoluteAdapterPosition == selectedPosition) {
                binding.image.alpha = 1.0f
            } else {
                binding.image.alpha = 0.4f
            }
        }
    }

    private companion object {
        private const val emoteKey = "EmoteAdapter"
    }
}
