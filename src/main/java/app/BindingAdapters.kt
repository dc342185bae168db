package app

import androidx.core.widget.NestedScrollView
import androidx.databinding.InverseBindingListener
import com.melmevik.basemodel.project_base.base.adapters.BaseAdapter
import com.melmevik.basemodel.project_base.views.MyRecyclerView
import com.melmevik.basemodel.project_base.views.MyTextInputLayout

/** What the bindings do to views beyond setting their text. */
object BindingAdapters {
    /** Typed text reaches the listener (which writes it back into the view model). */
    @JvmStatic
    fun setListener(layout: MyTextInputLayout, listener: InverseBindingListener?) = o.AutoCompleteBindings.setTextListener(layout, listener)

    /** The list's adapter shows the items (the same list, so rows edit the view model's items). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "NotifyDataSetChanged")
    fun <T> setAdapterItems(recyclerView: MyRecyclerView, items: List<T>?, scrollView: NestedScrollView?) {
        val adapter = recyclerView.adapter as? BaseAdapter<T, *> ?: return
        adapter.items = items as? MutableList<T> ?: items?.toMutableList()
        adapter.notifyDataSetChanged()
    }
}
