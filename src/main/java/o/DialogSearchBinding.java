package o;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DialogSearchBinding extends BaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Non-zero means bindings are pending. Constructor and invalidateAll set it to 1, and
     * executeBindings clears it.
     */
    private long mDirtyFlags;

    // View ids that are looked up when the layout is bound
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps this view id to slot 1 of the bound-view array. Slot 0 is the root.
        sparseIntArray.put(2131296416, 1);
    }

    public DialogSearchBinding(DataBindingComponent component, View view) {
        // The 2 sizes the bound-view array: the root plus one id-mapped view.
        this(component, view, mapBindings(component, view, 2, includes, sViewsWithIds));
    }

    private DialogSearchBinding(DataBindingComponent component, View view, Object[] boundViews) {
        super(component, view);
        this.mDirtyFlags = -1;
        ((androidx.constraintlayout.widget.ConstraintLayout) boundViews[0]).setTag(null);
        // Stores this binding on the root view under that tag id, so it can be fetched from the
        // view.
        view.setTag(2131296440, this);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules the first bind, because the flags were just marked dirty.
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i1) {
        return false;
    }
}
