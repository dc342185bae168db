/*
 * Watches a RecyclerView adapter and, on every data change, shows the MyRecyclerView placeholder
 * when the list is empty and hides it otherwise. When items exist and a non-zero scrollPosition
 * was given, it also scrolls that position toward the middle, but only while wasEmpty is false,
 * which covers the first update and any update after an empty list.
 */
package app

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmevik.basemodel.project_base.views.MyRecyclerView

class EmptyStateObserver(
    var recyclerView: MyRecyclerView?,
    var scrollPosition: Int?
) : RecyclerView.AdapterDataObserver() {

    var wasEmpty = false

    fun updateEmptyState() {
        // A null recyclerView or a null adapter makes this line throw.
        val count = recyclerView?.adapter!!.itemCount

        if (count == 0) {
            recyclerView?.setPlaceholderVisible(true)
        } else {
            recyclerView?.setPlaceholderVisible(false)
            if (scrollPosition != null && scrollPosition != 0 && wasEmpty.not()) {
                val layoutManager = recyclerView?.recyclerView?.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val toBeScrolledViewWidth: Int = recyclerView?.width ?: 0

                    // Falls back to 0 when position 0 is not laid out, so the offset becomes half
                    // the view width.
                    val firstItemWidth = layoutManager.findViewByPosition(0)?.width ?: 0

                    // Offset that centers an item as wide as the first one
                    val scrollPositionOffset: Int =
                        toBeScrolledViewWidth / 2 - firstItemWidth / 2

                    val targetPos: Int = scrollPosition!!
                    val mOffset = scrollPositionOffset

                    // Example: a view width of 1080 and a first item width of 300 give an offset
                    // of 540 - 150 = 390 pixels from the start edge.
                    layoutManager.scrollToPositionWithOffset(targetPos, mOffset)
                }
            }
        }

        // This is true whenever items exist, so later non-empty updates skip the scroll until the
        // list becomes empty again.
        wasEmpty = recyclerView?.adapter?.itemCount?.let { it > 0 } ?: false
    }

    override fun onChanged() {
        super.onChanged()
        updateEmptyState()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        updateEmptyState()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        super.onItemRangeChanged(positionStart, itemCount, payload)
        updateEmptyState()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        updateEmptyState()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        updateEmptyState()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount)
        updateEmptyState()
    }
}
