package com.dalvifen.festivalcommunity.features.search.ui

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.melmevik.basemodel.project_base.base.adapters.BasePagingAdapter
import com.dalvifen.festivalcommunity.R

import shared.BaseViewHolder
import shared.SearchBinder
import shared.SearchItem
import shared.SearchProvider

class SearchAdapter(private val searchProvider: SearchProvider) :
	BasePagingAdapter<SearchItem>(itemComparator) {
	override fun onCreateViewHolder(parent: ViewGroup) = SearchViewHolder(parent)

	override val adapterName: String
		get() = searchKey

	inner class SearchViewHolder(viewGroup: ViewGroup) :
		BaseViewHolder(viewGroup, R.layout.view_search_result) {
		/**
		 * The provider is handed to the row views once, when the holder is created, before any
		 * bind.
		 */
		init {
			(listener as SearchBinder).setProvider(searchProvider)
		}

		override fun bind(item: Any) {
			(listener as SearchBinder).bindItem(getItem(absoluteAdapterPosition))
		}
	}

	companion object {
		private const val searchKey = "search"
		/**
		 * Both checks always return false, so DiffUtil treats every item as new and rebinds every
		 * row on each update.
		 */
		@JvmField
		var itemComparator: DiffUtil.ItemCallback<SearchItem> = object : DiffUtil.ItemCallback<SearchItem>() {
			override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem) = false
			override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem) = false
		}
	}
}
