package o;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Binding for a layout whose root is a CoordinatorLayout and which includes one
 * CollapseTitleToolbarBinding; mDirtyFlags is nonzero while a rebind is pending.
 */
public final class DialogWithCollapseTitleBinding extends GmsClient {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final CollapseTitleToolbarBinding mContent;

    static {
        // The size 3 must match the 3 passed to write in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        final String[] layouts = new String[1];
        layouts[0] = "collapse_title_toolbar";
        // Index 1 is the bindings slot that the constructor casts to CollapseTitleToolbarBinding.
        final int[] indexes = { 1 };
        final int[] layoutIds = { 2131492901 };
        sIncludes.layouts[0] = layouts;
        sIncludes.indexes[0] = indexes;
        sIncludes.layoutIds[0] = layoutIds;
        (sViewsWithIds = new SparseIntArray()).put(2131296416, 2);
    }

    public DialogWithCollapseTitleBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, DialogWithCollapseTitleBinding.sIncludes, DialogWithCollapseTitleBinding.sViewsWithIds));
    }

    private DialogWithCollapseTitleBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, (CoordinatorLayout)bindings[0]);
        this.mDirtyFlags = -1L;
        this.coordinatorLayout.setTag(null);
        this.mContent = (CollapseTitleToolbarBinding)bindings[1];
        this.setContainedBinding(this.mContent);
        view.setTag(2131296440, this);
        // The flag is always read and written under this lock, so setting it here must be locked
        // too.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.mContent.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.mContent.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending; the included binding is asked only when this one
            // is clean.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.mContent.hasPendingBindings() || false;
    }

    @Override
    public final boolean onFieldChange(final int first, final Object object, final int second) {
        // Returns false for every pair of arguments.
        return false;
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner as this one.
        this.mContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Cleared before the included binding is handled.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.mContent);
    }

    /** The included collapse_title_toolbar: the collapsing title and the toolbar with the close button. */
    public CollapseTitleToolbarBinding getContent() {
        return mContent;
    }
}
