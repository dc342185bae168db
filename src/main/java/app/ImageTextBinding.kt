/*
 * Abstract data binding that exposes an image view and a text view and holds one item, which
 * subclasses store and rebind through setItem.
 */
package app

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import o.NamedImage as ImageTextItem

abstract class ImageTextBinding protected constructor(
    bindingComponent: Any?,
    root: View,
    @JvmField val image: ImageView,
    @JvmField val text: TextView
) : ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    protected var item: ImageTextItem? = null

    abstract fun setItem(item: ImageTextItem?)
}
