/*
 * Binds a file image row. A path given to setPath is loaded into the image, and clicks on the root
 * layout send that path to the handler given to setHandler. Each setter ORs a bit into dirtyFlags
 * and requests a rebind. executeBindings then takes the bits and does only the view work they call
 * for. The handler never reaches a view and is read only when a click arrives.
 */
package o

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ClickCallback
import app.FileImageBinding
import app.FileItemHandler
import com.dalvifen.festivalcommunity.R
import com.dalvifen.festivalcommunity.features.tickets.ui.chat.FilesImagesAdapter

/**
 * Binding for layout item_image. Shows an image for path and reports root clicks with that path to the handler. Flags: 1 is path,
 * 2 is handler, 4 is the full bind.
 */
class ItemImageBinding : FileImageBinding, ClickCallback.Listener {

    private var dirtyFlags = -1L
    private val rootLayout: ConstraintLayout
    private val rootClickListener: View.OnClickListener

    /**
     * Maps two slots from binding tags, since viewsWithIds is null: slot 0 is the root
     * ConstraintLayout and slot 1 is the image.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds))
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, bindings[1] as ImageView) {
        image.setTag(null)
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Created once and attached to rootLayout only on a full bind in executeBindings.
        rootClickListener = ClickCallback(this, 1)
        synchronized(this) {
            this.dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun setPath(path: String?) {
        this.path = path
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    override fun setHandler(handler: FileItemHandler?) {
        this.handler = handler
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2L
        }
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    // Variable ids as setPath and setHandler notify them: 8 the path, 9 the handler.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            8 -> setPath(variable as String?)
            9 -> setHandler(variable as FileItemHandler?)
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val path = this.path
        // Mask 5 covers a new path (1) and a full bind (4). After only setHandler the flags are 2,
        // so neither the image nor the listener is touched.
        if (5L and flags != 0L) {
            FilesImagesAdapter.loadImage(image, path)
        }
        if (flags and 4L != 0L) {
            rootLayout.setOnClickListener(rootClickListener)
        }
    }

    // Clicks on the root layout hand the current path to the handler.
    override fun onCallbackClick(sourceId: Int, view: View) {
        // Path and handler are read at click time, so the latest values apply without a rebind.
        // With no handler the click is dropped, and a null path is passed on as it is.
        val path = this.path
        val handler = this.handler
        if (handler != null) {
            handler.clickListener.onFileClick(path)
        }
    }

    override fun onFieldChange(i: Int, o: Any?, i1: Int): Boolean {
        return false
    }

    companion object {
        private val viewsWithIds: SparseIntArray? = null
        private val includedLayouts: ViewDataBinding.IncludedLayouts? = null
    }
}
