package o

import androidx.core.widget.NestedScrollView
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import com.melmevik.basemodel.project_base.base.adapters.BaseAdapter
import com.melmevik.basemodel.project_base.views.MyRecyclerView

/** Binding adapters that the list screens' bindings call from executeBindings. */
object BindingAdapters {
    /**
     * Shows [items] in the list view's adapter: a paged list goes to a paging adapter, any other list to a
     * plain adapter as a copy; the empty-list placeholder then follows the list. Null (no view model or no
     * value yet) leaves the list as it is. [scrollView] is the scroll view the list sits in; the list
     * screens pass none.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun bindItems(view: MyRecyclerView, items: List<*>?, scrollView: NestedScrollView?) {
        if (items == null) return
        when (val adapter = view.recyclerView?.adapter) {
            is PagedListAdapter<*, *> -> (adapter as PagedListAdapter<Any, *>).submitList(items as? PagedList<Any> ?: return)
            is BaseAdapter<*, *> -> (adapter as BaseAdapter<Any?, *>).list = ArrayList(items)
            else -> return
        }
        view.setPlaceholderVisible(items.isEmpty())
    }
}
