package app

import androidx.core.widget.NestedScrollView
import androidx.paging.PagedList
import com.melmevik.basemodel.project_base.base.adapters.BasePagingAdapter
import com.melmevik.basemodel.project_base.views.MyRecyclerView

/** Binding adapters of the generated bindings. */
object BaseBindings {
    /**
     * Hands a paged list to the list's paging adapter; a null list leaves the list as it is. With a
     * scroll view, scrolls it to the bottom once the new items had time to lay out (600 ms).
     */
    @JvmStatic
    fun bindAction(view: MyRecyclerView, list: PagedList<*>?, scrollView: NestedScrollView?) {
        if (list == null) return
        @Suppress("UNCHECKED_CAST")
        (view.adapter as? BasePagingAdapter<Any?, *>)?.submitList(list as PagedList<Any?>)
        scrollView?.postDelayed({ scrollView.smoothScrollTo(0, Int.MAX_VALUE, 0) }, 600)
    }
}
