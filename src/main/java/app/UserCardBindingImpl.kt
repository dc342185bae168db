/*
 * Concrete binding for the user card that only maps views. The constructor finds them by id and
 * passes them to UserCardBinding. With no variables and no observed fields, a pass only clears the
 * dirty flag, and setVariable and onFieldChange decline every id.
 */
package app

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.melmevik.basemodel.project_base.views.MyRecyclerView
import com.dalvifen.festivalcommunity.R
import de.hdodenhof.circleimageview.CircleImageView

class UserCardBindingImpl : UserCardBinding {

    private var dirtyFlags = -1L

    /**
     * Maps nine slots. Slot 0 is the root ConstraintLayout, found by its binding tag, and
     * viewsWithIds assigns views to slots 1 to 8 by id.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds))
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent, root, bindings[2] as CardView, bindings[1] as CircleImageView, bindings[7] as MyRecyclerView,
        bindings[6] as TextView, bindings[8] as TextView, bindings[4] as TextView, bindings[3] as TextView
    ) {
        (bindings[0] as ConstraintLayout).setTag(null)
        root.setTag(R.id.dataBinding, this)
        synchronized(this) {
            // Bit 1 is the only flag this binding uses. It marks a full bind, which here does no
            // view work.
            this.dirtyFlags = 1L
        }
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L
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

    /**
     * Clearing the flag is all a pass does, so hasPendingBindings turns false after the first pass
     * and stays false until invalidateAll.
     */
    override fun executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L
        }
    }

    /**
     * Declines every id, so setting any variable on this layout reports it as unknown.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(i: Int, o: Any?, i1: Int): Boolean {
        return false
    }

    companion object {
        private val includedLayouts: ViewDataBinding.IncludedLayouts? = null
        private val viewsWithIds = SparseIntArray()

        /**
         * Each id maps to a slot the constructor indexes; for example, R.id.tv_user_category goes
         * to slot 4, which becomes tvUserCategory.
         */
        init {
            viewsWithIds.put(2131296583, 1)
            viewsWithIds.put(2131296436, 2)
            viewsWithIds.put(2131297059, 3)
            viewsWithIds.put(R.id.tv_user_category, 4)
            viewsWithIds.put(2131296380, 5)
            viewsWithIds.put(2131297026, 6)
            viewsWithIds.put(2131296781, 7)
            viewsWithIds.put(2131297027, 8)
        }
    }
}
