/*
 * Abstract ViewDataBinding base for a layout exposing one TextView, declaring zero local
 * observable fields to the superclass; subclasses implement setters for its two bound variables.
 */
package o

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding

abstract class FastParser protected constructor(bindingComponent: Any?, root: View, @JvmField val textView: TextView) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    protected var viewModel: ObjectWrapper? = null
    @JvmField
    protected var item: app.SearchResultItem? = null

    abstract fun setViewModel(viewModel: ObjectWrapper?)

    abstract fun setItem(item: app.SearchResultItem?)
}
