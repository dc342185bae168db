package com.dalvifen.festivalcommunity.features.visit_checker.ui.visit_checker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dalvifen.festivalcommunity.R
import o.ActionItem
import o.ScanFlow
import o.VisitCheckerListItemBinding

/**
 * The visit checker's actions (visit_checker_list_item cards): scan for access or check a visit. A tap on a
 * card (its binding's click) picks the action that the next scanned code goes to.
 */
class VisitCheckerListAdapter(private val flow: ScanFlow) : RecyclerView.Adapter<VisitCheckerListAdapter.Holder>() {
    private var items: List<ActionItem> = emptyList()
    private val observer: Observer<List<ActionItem>?> = Observer { list -> items = list ?: emptyList(); notifyDataSetChanged() }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        flow.items.observeForever(observer)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        flow.items.removeObserver(observer)
    }

    class Holder(val binding: VisitCheckerListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.visit_checker_list_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setData(items[position])
        holder.binding.setViewModel(flow)
        holder.binding.executePendingBindings()
    }
}
