package o;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding whose executeBindings only clears the dirty flags and sets no view values.
 */
public final class DialogUpdateSettingBinding extends BaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public DialogUpdateSettingBinding(DataBindingComponent component, View view) {
        // Two binding slots: slot 0 is the root layout, and the view id in sViewsWithIds is mapped
        // to slot 1.
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    private DialogUpdateSettingBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view);
        // Every bit is set until construction finishes, then the flags are narrowed to the single
        // full-rebind bit.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under a fixed tag key.
        view.setTag(2131296440, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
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
            // Nothing is bound, so clearing the flags is the whole rebind.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i2) {
        // No observed fields are registered, so no change needs a rebind.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296416, 1);
    }
}
