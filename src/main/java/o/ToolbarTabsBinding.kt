/*
 * Declares abstract data-binding bases that expose typed view references and a protected
 * view-model slot. Each one leaves setViewModel abstract, so subclasses decide how a new model is
 * applied.
 */
package o

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.melmevik.basemodel.project_base.views.MyRecyclerView

abstract class ToolbarTabsBinding protected constructor(
    _bindingComponent: Any?,
    _root: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager2
) : ViewDataBinding(_bindingComponent, _root, 1) {
    /**
     * Holds the current model for subclasses and starts as null.
     */
    @JvmField
    protected var viewModel: GooglePlayUnavailableMessage? = null
    abstract fun setViewModel(vM: GooglePlayUnavailableMessage?)
    /**
     * Nested inside ToolbarTabsBinding but independent of it: it has its own root, one recycler
     * view and a UnitsViewModel slot.
     */
    abstract class RecyclerListBinding protected constructor(
        _bindingComponent: Any?,
        _root: View,
        @JvmField val recyclerView: MyRecyclerView
    ) : ViewDataBinding(_bindingComponent, _root, 1) {
        @JvmField
        protected var viewModel: UnitsViewModel? = null
        abstract fun setViewModel(viewModel: UnitsViewModel?)
    }
}
