/*
 * Abstract data binding that exposes one image view and holds a handler and a path, which
 * subclasses store and rebind through setHandler and setPath.
 */
package app

import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding

abstract class FileImageBinding protected constructor(
    bindingComponent: Any?,
    root: View,
    @JvmField val image: ImageView
) : ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    protected var handler: FileItemHandler? = null

    @JvmField
    protected var path: String? = null

    abstract fun setHandler(handler: FileItemHandler?)

    abstract fun setPath(path: String?)
}
