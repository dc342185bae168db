package com.dalvifen.festivalcommunity.features.notification.ui

import android.view.ViewGroup
import com.melmevik.basemodel.project_base.base.adapters.BasePagingAdapter
import com.dalvifen.festivalcommunity.R
import o.BaseHolder
import o.DiffHelper
import o.NotificationBinder
import o.NotificationRepository
import o.WatchItem

class NotificationAdapter(private val repository: NotificationRepository) : BasePagingAdapter<WatchItem>(diffCallback) {

    companion object {
        @JvmField
        var diffCallback = object : DiffHelper.ItemDiffCallback<WatchItem> {

            // Both checks return false, so the diff treats every old and new item as different.
            override fun areItemsTheSame(oldItem: WatchItem, newItem: WatchItem): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: WatchItem, newItem: WatchItem): Boolean {
                return false
            }
        }
    }

    override val analyticsName: String = "notification"

    override fun onCreateViewHolder(parent: ViewGroup): BaseHolder {
        return NotificationViewHolder(parent)
    }

    inner class NotificationViewHolder(parent: ViewGroup) : BaseHolder(parent, R.layout.item_notification) {

        /**
         * The repository is set again on every bind; a null item or one that is not a WatchItem
         * throws on the cast.
         */
        override fun bind(item: Any?) {

            (item as WatchItem).let {
                (binding as NotificationBinder).bindItem(it)
                (binding as NotificationBinder).setRepository(repository)
            }

        }
    }

}
