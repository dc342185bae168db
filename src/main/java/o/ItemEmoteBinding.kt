/*
 * Binds one NamedImage to an image view and a text view: the image comes from the item's imageUrl
 * through FilesImagesAdapter.loadImage, and the text comes from its name. Pending work lives in
 * dirtyFlags, which is always read and written under synchronized(this). Setters and invalidateAll
 * mark bits and request a rebind, and executeBindings takes and clears the whole mask before
 * writing the views. mapBindings collects three views: the root ConstraintLayout at index 0, the
 * text at 1 and the image at 2.
 */
package o

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.ImageTextBinding
import com.dalvifen.festivalcommunity.features.tickets.ui.chat.FilesImagesAdapter
import com.dalvifen.festivalcommunity.R
import o.NamedImage as ImageTextItem

class ItemEmoteBinding : ImageTextBinding {

    /**
     * Starts with every bit set, but the constructor replaces it with 2 before any rebind can run.
     */
    private var dirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds))
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, bindings[2] as ImageView, bindings[1] as TextView) {
        image.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        text.setTag(null)
        root.setTag(R.id.dataBinding, this)
        synchronized(this) {
            // 2 is the full-bind flag. setItem adds 1, and executeBindings acts on either one
            // through mask 3.
            this.dirtyFlags = 2L
        }
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Zero means executeBindings has consumed every change; any bit still set means a
            // rebind is still due.
            if (this.dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun setItem(item: ImageTextItem?) {
        this.item = item
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1L
        }
        // Reports id 8 to property observers of this binding, the same id that setVariable
        // accepts.
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = this.dirtyFlags
            // Clearing in the same lock as the read means a setItem arriving later sets a fresh
            // bit and is not lost.
            this.dirtyFlags = 0L
        }
        val item = this.item
        // Example: after setItem alone, flags is 1, and 1 and 3 is nonzero, so both views rebind.
        val changed = flags and 3L
        var itemImage: String? = null
        var itemText: String? = null
        if (changed != 0L && item != null) {
            itemImage = item.imageUrl
            itemText = item.name
        }
        // A null item still runs both binders, passing null for the image and the text.
        if (changed != 0L) {
            FilesImagesAdapter.loadImage(image, itemImage)
            TextViewBindingAdapter.setText(text, itemText)
        }
    }

    override fun onFieldChange(i: Int, o: Any?, i1: Int): Boolean {
        return false
    }

    /** Takes the item under its variable id (8, the id setItem reports). */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 8) return false
        setItem(value as ImageTextItem?)
        return true
    }

    companion object {
        /**
         * Both are null, so mapBindings has no id table or included layouts to consult for this
         * layout.
         */
        private val viewsWithIds: SparseIntArray? = null
        private val includedLayouts: ViewDataBinding.IncludedLayouts? = null
    }
}
