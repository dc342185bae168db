package com.dalvifen.festivalcommunity.features.tickets.model.views

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melmevik.basemodel.project_base.base.adapters.BaseAdapter
import com.dalvifen.festivalcommunity.R

import shared.BaseViewHolder
import shared.EmoteViews
import o.NamedImage

class EmoteAdapter(private val onSelected: () -> Unit) : BaseAdapter() {
    /**
     * -1 means no emote is selected, so every row is drawn dimmed.
     */
    var selectedPosition = -1;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return EmoteViewHolder(parent)
    }

    override val adapterName: String
        get() = emoteKey

    inner class EmoteViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder(viewGroup, R.layout.view_emote) {
        init {
            itemView.setOnClickListener() {
                onSelected()
                // The previous selection is refreshed before and the new one after the change, so
                // only one row is drawn at full alpha.
                notifyItemRangeChanged(selectedPosition, 1)
                selectedPosition = absoluteAdapterPosition
                notifyItemRangeChanged(selectedPosition, 1)
            }
        }

        override fun bind(item: Any) {
            item as NamedImage
            (listener as EmoteViews).bind(item)
            // The selected emote is fully opaque and all others are at 0.4 alpha.
            if (absoluteAdapterPosition == selectedPosition) {
                (listener as EmoteViews).emoteImage.alpha = 1.0f
            } else {
                (listener as EmoteViews).emoteImage.alpha = 0.4f
            }
        }
    }

    private companion object {
        private const val emoteKey = "EmoteAdapter"
    }
}
