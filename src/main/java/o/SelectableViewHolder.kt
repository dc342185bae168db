/*
 * Row holder for a selection list whose first child must be a TextView. A click either moves the
 * activated index kept in the host's savedState or reports the click and may dismiss the host.
 */
package o

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SelectableViewHolder(view: View, private val state: SelectionState) : RecyclerView.ViewHolder(view), View.OnClickListener {
    init {
        view.setOnClickListener(this)
    }

    val textView: TextView = (view as ViewGroup).getChildAt(0) as TextView

    override fun onClick(view: View) {
        val index = adapterPosition
        if (state.multiSelect && SelectionUtils.isSelectable(SelectionUtils.getView(state.host, SelectionMode.POSITIVE))) {
            // Example: previous 2, click 5 stores 5 and redraws rows 2 and 5; with no previous,
            // only row 5.
            val previous = state.host.savedState["activated_index"] as? Int
            state.host.savedState["activated_index"] = index
            previous?.let { state.notifyItemChanged(it) }
            state.notifyItemChanged(index)
        } else {
            state.onItemClick?.invoke(state.host, index, state.items[index])
            // The host is dismissed only when dismissOnClick is set and it has no selection.
            if (state.host.dismissOnClick && !SelectionUtils.hasSelection(state.host)) {
                state.host.dismiss()
            }
        }
    }
}
