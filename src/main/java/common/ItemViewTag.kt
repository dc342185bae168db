package common

import android.view.View
import com.melmevik.basemodel.R

/**
 * Marks a list row with its adapter's name and its position ("home#3"), so the row can be told
 * apart in logs and UI tests; kept as a keyed tag, so the view's own tag is left alone.
 */
fun View.bindItemView(adapterName: String, position: Int) {
    setTag(R.id.adapter_item_name, "$adapterName#$position")
}
