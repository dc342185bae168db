/*
 * Holds one row of a single-choice dialog. The row's first child is its label, and a click reports
 * the row's position to the shared SingleChoiceAdapter. If the adapter waits for a visible
 * positive button, a click only records "activated_index" in the dialog config and passes the old
 * and new positions to write_3. Otherwise it runs the selection callback and may dismiss the
 * dialog. It then posts a SingleChoiceRunnable for the adapter after 500 ms.
 */
package common

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SingleChoiceViewHolder(view: View, private val adapter: SingleChoiceAdapter) : RecyclerView.ViewHolder(view), View.OnClickListener {
    val textView: TextView

    override fun onClick(view: View) {
        val listAdapter: SingleChoiceAdapter = adapter
        val ownerRecyclerView: RecyclerView? = MediaMetadataCompat
        // When MediaMetadataCompat is null, the position reported is -1.
        val position: Int = if (ownerRecyclerView == null) -1
        else ownerRecyclerView.`MediaBrowserCompat$CustomActionResultReceiver`(this)
        // Only the first click is handled
        if (!listAdapter.clickHandled) {
            if (!listAdapter.clickHandled) {
                listAdapter.clickHandled = true
            }
            if (listAdapter.waitForPositiveButton) {
                if (CommonExtensions.isVisible(CommonExtensions.getActionButton(listAdapter.dialog, DialogAction.POSITIVE) as View)) {
                    // The previous index is read before it is overwritten, so both the old and the
                    // new row can be passed on.
                    val number: Int? = listAdapter.dialog.config.get("activated_index") as? Int
                    listAdapter.dialog.config.put("activated_index", position)
                    // On the first choice there is no previous index, so only the new position is
                    // passed.
                    if (number != null) {
                        listAdapter.write_3.RemoteActionCompatParcelizer(number, 1, null)
                    }
                    listAdapter.write_3.RemoteActionCompatParcelizer(position, 1, null)
                    return
                }
            }
            val callback = listAdapter.selectionCallback
            callback?.invoke(listAdapter.dialog, position)
            if (listAdapter.dialog.autoDismiss) {
                // The dialog closes only when autoDismiss is on and it has no action buttons,
                // because buttons are left to confirm the choice.
                if (!CommonExtensions.hasActionButtons(listAdapter.dialog)) {
                    listAdapter.dialog.dismiss()
                }
            }
            Handler(Looper.getMainLooper()).postDelayed(
                SingleChoiceRunnable(listAdapter),
                500
            )
        }
    }

    init {
        view.setOnClickListener(this)
        // The row view must be a ViewGroup whose first child is a TextView. Any other layout
        // throws a ClassCastException here.
        val childAt = (view as ViewGroup).getChildAt(0)
        textView = childAt as TextView
    }
}
