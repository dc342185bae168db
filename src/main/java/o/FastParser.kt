package o

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding

/**
 * Binding whose root holds one TextView; the 0 passed up means it tracks no observable fields.
 */
abstract class FastParser protected constructor(bindingComponent: Any?, root: View, @JvmField val textView: TextView) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    protected var wrapper: ObjectWrapper? = null
    @JvmField
    protected var result: ResultCallback? = null

    abstract fun setWrapper(wrapper: ObjectWrapper?)

    abstract fun setResult(result: ResultCallback?)
}
