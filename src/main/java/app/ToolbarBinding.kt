/*
 * Binds a toolbar view model's eight observable fields to an app bar, a collapsing toolbar with
 * icon and title, a toolbar, a secondary view and a content frame's scrolling behavior. Change
 * callbacks, the setters and invalidateAll only set bits in mDirtyFlags under the object's lock
 * and ask for a rebind. executeBindings later takes and clears those bits, re-reads only the
 * fields whose own bit, the view model bit or the full-rebind bit is set, and pushes them to the
 * views. The old* fields let unchanged values skip view calls.
 */
package app

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * mapBindings fills six slots from root, and slots 0 to 4 are cast to the views the base class
 * expects, so a wrong view type at any of them throws ClassCastException.
 */
class ToolbarBinding private constructor(
    component: BindingComponent,
    root: View,
    bindings: Array<Any?>
) : AbstractToolbarBinding(
    component, root,
    bindings[0] as AppBarLayout,
    bindings[2] as ImageView,
    bindings[1] as CollapsingToolbarLayout,
    bindings[4] as Toolbar,
    bindings[3] as View
) {
    // Bits 0x1-0x80 track the view model's observable fields, 0x100 the content frame,
    // 0x200 the view model and 0x400 a full rebind.
    private var mDirtyFlags: Long = -1L
    /**
     * These hold the values last pushed to the views and start at 0 and false, so a first bind
     * whose value equals them leaves that view as inflated.
     */
    private var oldExpandedTitleColorRes = 0
    private var oldIconRes = 0
    private var oldToolbarTintRes = 0
    private var oldSecondaryViewVisible: Boolean = false

    constructor(component: BindingComponent, root: View) : this(
        component, root,
        ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds)
    )

    /**
     * Runs after the mDirtyFlags initializer, so the -1 is replaced by the full-rebind bit and the
     * first executeBindings reads every field. It also registers this binding on root under a
     * resource id key.
     */
    init {
        this.appBarLayout.tag = null
        this.iconView.tag = "change"
        this.collapsingToolbar.tag = "blue"
        this.toolbar.tag = null
        this.secondaryView.tag = null
        root.setTag(2131296440, this)
        synchronized(this) {
            mDirtyFlags = 0x400L
        }
        requestRebind()
    }

    /**
     * Replaces pending bits with the full-rebind bit, which every mask in executeBindings
     * includes, so all groups are re-read and re-applied.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x400
        }
        this.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * The content-frame bit is tested only by the app bar group's 0x740 mask, so a new frame gets
     * its scrolling behavior on the next bind.
     */
    override fun setContentFrame(view: FrameLayout?) {
        contentFrame = view
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * The view model bit is in every group mask, so a new or null view model re-reads all eight
     * fields; with null each falls back to false, 0 or a null title.
     */
    override fun setViewModel(viewModel: ToolbarViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200
        }
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    /**
     * Called when a registered observable changes; localFieldId is the slot given to
     * updateRegistration in executeBindings, 0 to 7, and any other slot returns false.
     */
    public override fun RemoteActionCompatParcelizer(localFieldId: Int, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeIconVisible(fieldId)
            1 -> return onChangeExpandedTitleColorRes(fieldId)
            2 -> return onChangeHeightRes(fieldId)
            3 -> return onChangeTitle(fieldId)
            4 -> return onChangeIconRes(fieldId)
            5 -> return onChangeSecondaryViewVisible(fieldId)
            6 -> return onChangeAppBarVisible(fieldId)
            7 -> return onChangeToolbarTintRes(fieldId)
        }
        return false
    }

    /**
     * Reacts only to fieldId 0, the change of the whole field value; other ids set nothing and
     * return false. A true result lets the binding base schedule a rebind. The seven handlers
     * below follow the same pattern, each with its own bit.
     */
    private fun onChangeIconVisible(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        return true
    }

    private fun onChangeExpandedTitleColorRes(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        return true
    }

    private fun onChangeHeightRes(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4
        }
        return true
    }

    private fun onChangeTitle(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8
        }
        return true
    }

    private fun onChangeIconRes(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10
        }
        return true
    }

    private fun onChangeSecondaryViewVisible(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20
        }
        return true
    }

    private fun onChangeAppBarVisible(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40
        }
        return true
    }

    private fun onChangeToolbarTintRes(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80
        }
        return true
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Taking and clearing the bits in one locked step means a change that arrives while the
        // views are updated sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val frame: View? = contentFrame
        val vm = viewModel
        var layoutParams: ViewGroup.LayoutParams? = null
        // The frame's layout params are fetched only when the app bar group will run; a null frame
        // leaves them null, so the behavior step does nothing.
        if ((dirtyFlags and 0x740L) != 0L && frame != null) {
            layoutParams = frame.layoutParams
        }
        var toolbarTintRes = 0
        var iconRes = 0
        var secondaryViewVisible = false
        var iconVisibility = 0
        var heightRes = 0
        var appBarVisible = false
        var title: String? = null
        var expandedTitleColorRes = 0
        // Example: only the title changed, so the flags are 0x8. Only the 0x608 branch re-reads,
        // and the other locals keep their defaults, which is harmless because each apply step
        // below tests the same mask as its read.
        if ((dirtyFlags and 0x7ffL) != 0L) {
            if ((dirtyFlags and 0x601L) != 0L) {
                val iconVisibleField = vm?.iconVisible
                // Moves the observer in slot 0 to the current view model's field, or drops it when
                // the view model is null, so later changes reach onChangeIconVisible.
                updateRegistration(0, iconVisibleField)
                val iconVisible = iconVisibleField?.get() ?: false
                if ((dirtyFlags and 0x601L) != 0L) {
                    if (iconVisible) {
                        dirtyFlags = dirtyFlags or 0x1000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x800L
                    }
                }
                iconVisibility = if (iconVisible) View.VISIBLE else View.GONE
            }
            if ((dirtyFlags and 0x602L) != 0L) {
                val expandedTitleColorField = vm?.expandedTitleColorRes
                updateRegistration(1, expandedTitleColorField)
                expandedTitleColorRes = expandedTitleColorField?.get() ?: 0
            }
            if ((dirtyFlags and 0x604L) != 0L) {
                val heightField = vm?.heightRes
                updateRegistration(2, heightField)
                heightRes = heightField?.get() ?: 0
            }
            if ((dirtyFlags and 0x608L) != 0L) {
                val titleField = vm?.title
                updateRegistration(3, titleField)
                title = titleField?.get()
            }
            if ((dirtyFlags and 0x610L) != 0L) {
                val iconResField = vm?.iconRes
                updateRegistration(4, iconResField)
                iconRes = iconResField?.get() ?: 0
            }
            if ((dirtyFlags and 0x620L) != 0L) {
                val secondaryViewVisibleField = vm?.secondaryViewVisible
                updateRegistration(5, secondaryViewVisibleField)
                secondaryViewVisible = secondaryViewVisibleField?.get() ?: false
            }
            if ((dirtyFlags and 0x740L) != 0L) {
                val appBarVisibleField = vm?.appBarVisible
                updateRegistration(6, appBarVisibleField)
                appBarVisible = appBarVisibleField?.get() ?: false
            }
            if ((dirtyFlags and 0x680L) != 0L) {
                val toolbarTintField = vm?.toolbarTintRes
                updateRegistration(7, toolbarTintField)
                toolbarTintRes = toolbarTintField?.get() ?: 0
            }
        }
        if ((dirtyFlags and 0x740L) != 0L) {
            val appBar = appBarLayout
            if (appBarVisible != (appBar.visibility == View.VISIBLE)) {
                appBar.visibility = if (!appBarVisible) View.GONE else View.VISIBLE
            }
            // The content only scrolls under the app bar while the bar is shown
            val params = layoutParams as CoordinatorLayout.LayoutParams?
            if (appBarVisible) {
                // The frame must sit in a CoordinatorLayout, since the cast above throws for any
                // other layout params.
                params?.behavior = AppBarLayout.ScrollingViewBehavior()
            } else {
                params?.behavior = null
            }
        }
        val iconResDirty = dirtyFlags and 0x610L
        if (iconResDirty != 0L) {
            if (oldIconRes != iconRes) {
                iconView.setImageResource(iconRes)
            }
        }
        // Icon visibility has no cache and is written whenever its group runs: VISIBLE when true,
        // GONE when false or with no view model.
        if ((dirtyFlags and 0x601L) != 0L) {
            iconView.visibility = iconVisibility
        }
        val expandedTitleColorDirty = dirtyFlags and 0x602L
        if (expandedTitleColorDirty != 0L) {
            val toolbarLayout = collapsingToolbar
            if (oldExpandedTitleColorRes != expandedTitleColorRes) {
                toolbarLayout.setExpandedTitleColor(
                    ColorResources.getColor(toolbarLayout.context, expandedTitleColorRes)
                )
            }
        }
        if ((dirtyFlags and 0x604L) != 0L) {
            val toolbarLayout: View = collapsingToolbar
            // The collapsing toolbar must be a child of an AppBarLayout, or this cast throws;
            // reassigning the params makes the view lay out again at the new height.
            val params = toolbarLayout.layoutParams as AppBarLayout.LayoutParams
            // A height resource of 0 keeps the layout's own height
            if (heightRes.takeIf { it != 0 } != null) {
                val context = toolbarLayout.context
                params.height = context.resources.getDimensionPixelSize(heightRes)
                toolbarLayout.layoutParams = params
            }
        }
        if ((dirtyFlags and 0x608L) != 0L) {
            val toolbarLayout = collapsingToolbar
            // A null title, as with no view model, leaves the current title rather than clearing
            // it.
            if (title != null && toolbarLayout.title != title) {
                toolbarLayout.title = title
            }
        }
        val toolbarTintDirty = dirtyFlags and 0x680L
        if (toolbarTintDirty != 0L) {
            val bar = toolbar
            if (oldToolbarTintRes != toolbarTintRes) {
                val color = ColorResources.getColor(bar.context, toolbarTintRes)
                // API 29 and later use BlendModeColorFilter and older versions use the PorterDuff
                // form, both with SRC_ATOP; a missing drawable skips the tint.
                if (Build.VERSION.SDK_INT >= 29) {
                    bar.`MediaBrowserCompat$ItemReceiver`?.drawable?.colorFilter =
                        BlendModeColorFilter(color, BlendMode.SRC_ATOP)
                } else {
                    bar.`MediaBrowserCompat$ItemReceiver`?.drawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
        val secondaryViewDirty = dirtyFlags and 0x620L
        if (secondaryViewDirty != 0L) {
            if (oldSecondaryViewVisible != secondaryViewVisible) {
                secondaryView.visibility = if (secondaryViewVisible) View.VISIBLE else View.GONE
            }
        }
        // Caches update only after every view step and only for groups that ran, so an untouched
        // group keeps comparing against its last applied value.
        if (iconResDirty != 0L) {
            oldIconRes = iconRes
        }
        if (expandedTitleColorDirty != 0L) {
            oldExpandedTitleColorRes = expandedTitleColorRes
        }
        if (toolbarTintDirty != 0L) {
            oldToolbarTintRes = toolbarTintRes
        }
        if (secondaryViewDirty != 0L) {
            oldSecondaryViewVisible = secondaryViewVisible
        }
    }

    companion object {
        /**
         * There are no included layouts, and sViewsWithIds maps one view id to slot 5 of the
         * six-slot array that mapBindings fills.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131296976, 5)
        }
    }
}
