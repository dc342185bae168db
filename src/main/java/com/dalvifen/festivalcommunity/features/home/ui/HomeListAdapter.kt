package com.dalvifen.festivalcommunity.features.home.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melmevik.basemodel.project_base.base.adapters.BaseAdapter
import com.dalvifen.festivalcommunity.R
import o.BaseHolder
import o.HomeItem
import o.HomeItemBinder
import o.HomeNavigator

/**
 * The navigator is handed to every holder the adapter creates.
 */
class HomeListAdapter(private val navigator: HomeNavigator) : BaseAdapter() {

    /**
     * Every row uses one holder and one layout, whatever viewType is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HomeViewHolder(parent)
    }

    override val analyticsName: String = "home"

    inner class HomeViewHolder(parent: ViewGroup) :
        BaseHolder(parent, R.layout.item_relation_row) {
        /**
         * The navigator is set once per holder, not again on each bind.
         */
        init {
            (binding as HomeItemBinder).setNavigator(navigator)
        }
        /**
         * A null item or one that is not a HomeItem throws on the cast.
         */
        override fun bind(item: Any?) {
            (binding as HomeItemBinder).bindItem(item as HomeItem)
        }
    }
}
