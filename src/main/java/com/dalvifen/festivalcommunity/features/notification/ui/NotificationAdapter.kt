package com.dalvifen.festivalcommunity.features.notification.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.melmevik.basemodel.project_base.base.adapters.BasePagingAdapter
import com.dalvifen.festivalcommunity.R
import common.BaseViewHolder
import o.FieldMappingsBinding
import o.NavigationHolder
import o.NotificationItem

class NotificationAdapter(private val repository: NavigationHolder) : BasePagingAdapter<NotificationItem, NotificationAdapter.NotificationViewHolder>(diffCallback) {

    companion object {
        @JvmField
        var diffCallback = object : DiffUtil.ItemCallback<NotificationItem>() {

            // Both checks return false, so the diff treats every old and new item as different.
            override fun areItemsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean {
                return false
            }
        }
    }

    override fun adapterName(): String = "notification"

    override fun createViewHolder(parent: ViewGroup): NotificationViewHolder {
        return NotificationViewHolder(parent)
    }

    inner class NotificationViewHolder(parent: ViewGroup) : BaseViewHolder<NotificationItem, FieldMappingsBinding>(parent, R.layout.notification_list_item) {

        /**
         * The repository is set again on every bind; a null item or one that is not a NotificationItem
         * throws on the cast.
         */
        override fun bind(item: NotificationItem) {

            (item as NotificationItem).let {
                binding.setItem(it)
                binding.setNavigation(repository)
            }

        }
    }

}
