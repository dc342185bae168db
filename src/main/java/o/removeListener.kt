/*
 * Holds one row of the choice-list adapter and looks up the row's title view once, when the row is
 * created.
 */
package o

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of BaseGmsClient.ChoiceListAdapter: its title. */
class removeListener(itemView: View, val adapter: BaseGmsClient.ChoiceListAdapter) : RecyclerView.ViewHolder(itemView) {
    /**
     * The !! makes construction throw if the row's layout has no md_title view.
     */
    val RemoteActionCompatParcelizer: TextView = itemView.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_title)!!
}
