package o

import android.view.View
import android.widget.TextView

/**
 * Shows a count in a badge; the badge hides when the count is 0.
 */
object BadgeBindingAdapter {
    @JvmStatic
    fun setCount(view: TextView, count: Int) {
        view.text = count.toString()
        view.visibility = if (count != 0) View.VISIBLE else View.GONE
    }
}
