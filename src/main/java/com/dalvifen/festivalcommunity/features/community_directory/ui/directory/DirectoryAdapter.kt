/*
 * Rows are inflated through data binding per holder, and each bind writes the entry's name,
 * category line and tap action straight into the views.
 */
package com.dalvifen.festivalcommunity.features.community_directory.ui.directory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalvifen.festivalcommunity.R
import o.CommunityDirectoryListItemBinding
import o.DirectoryEntry
import o.DirectoryViewModel

/** The community directory's rows (community_directory_list_item): a business's name and category; a tap opens it. */
class DirectoryAdapter(private val viewModel: DirectoryViewModel) :
    RecyclerView.Adapter<DirectoryAdapter.Holder>() {
    /**
     * Starts empty, so no rows show until a list is assigned.
     */
    var items: List<DirectoryEntry> = ArrayList()

    class Holder(val binding: CommunityDirectoryListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.community_directory_list_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entry = items[position]
        holder.binding.nameText.text = entry.item.businessName
        // Null or blank parts are dropped, so category "Food" with a blank subcategory shows
        // "Food", and both filled show "Food · Cafe".
        holder.binding.categoryText.text = listOfNotNull(entry.item.category, entry.item.subCategory)
            .filter { it.isNotBlank() }.joinToString(" · ")
        // Set on every bind so a recycled row taps its current entry.
        holder.binding.root.setOnClickListener { entry.onClick() }
    }
}
