package com.dalvifen.festivalcommunity.features.home.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melmevik.basemodel.project_base.base.adapters.BaseAdapter
import com.dalvifen.festivalcommunity.R
import common.BaseViewHolder
import o.AssetPackSyncer
import o.HomeListItemBinding
import o.MapUtils

/**
 * The navigator is handed to every holder the adapter creates.
 */
class HomeListAdapter(private val navigator: AssetPackSyncer<MapUtils>) : BaseAdapter<MapUtils, HomeListAdapter.HomeViewHolder>() {

    /**
     * Every row uses one holder and one layout, whatever viewType is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HomeViewHolder(parent)
    }

    override fun adapterName(): String = "home"

    inner class HomeViewHolder(parent: ViewGroup) :
        BaseViewHolder<MapUtils, HomeListItemBinding>(parent, R.layout.home_list_item) {
        /**
         * The navigator is set once per holder, not again on each bind.
         */
        init {
            binding.setNavigator(navigator)
        }
        /**
         * A null item or one that is not a HomeItem throws on the cast.
         */
        override fun bind(item: MapUtils) {
            binding.bindItem(item)
        }
    }
}
