/*
 * Shows paged search results in a RecyclerView. Each row's layout is bound to the shared
 * searchProvider, which is set once per holder, and to the result at the row's position. The
 * companion comparator decides how DiffUtil matches rows when a new list arrives.
 */
package com.dalvifen.festivalcommunity.features.search.ui

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.melmevik.basemodel.project_base.base.adapters.BasePagingAdapter
import com.dalvifen.festivalcommunity.R

import app.SearchResultItem
import common.BaseViewHolder
import o.FastParser
import o.ObjectWrapper

class SearchAdapter(private val searchProvider: ObjectWrapper) :
	BasePagingAdapter<SearchResultItem, SearchAdapter.SearchViewHolder>(itemComparator) {
	override fun createViewHolder(parent: ViewGroup) = SearchViewHolder(parent)

	override fun adapterName(): String = searchKey

	inner class SearchViewHolder(viewGroup: ViewGroup) :
		BaseViewHolder<SearchResultItem, FastParser>(viewGroup, R.layout.search_list_item) {
		/**
		 * The provider is the same for every row, so it is set once when the holder is created
		 * rather than on each bind.
		 */
		init {
			binding.setViewModel(searchProvider)
		}

		override fun bind(item: SearchResultItem) {
			// The item is looked up again by absoluteAdapterPosition through getItem rather than
			// taken from the parameter.
			binding.setItem(getItem(absoluteAdapterPosition))
		}
	}

	companion object {
		private const val searchKey = "search"
		@JvmField
		var itemComparator: DiffUtil.ItemCallback<SearchResultItem> = object : DiffUtil.ItemCallback<SearchResultItem>() {
			override fun areItemsTheSame(oldItem: SearchResultItem, newItem: SearchResultItem) = false
			override fun areContentsTheSame(oldItem: SearchResultItem, newItem: SearchResultItem) = false
		}
	}
}
