/*
 * Binds an app bar, a collapsing toolbar layout and a toolbar found in a view tree, with no
 * variables or observed fields to apply. A single dirty-flag word is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, each under the instance lock.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapseTitleToolbarBinding extends ActivityBaseBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps two view ids to binding-array slots 1 and 2; slot 0 is not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131296411, 1);
        sViewsWithIds.put(2131296827, 2);
    }

    public CollapseTitleToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // Collects three views into an array, which the private constructor casts by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, sViewsWithIds));
    }
    private CollapseTitleToolbarBinding(DataBindingComponent bindingComponent, View root,Object[] bindings){
        super(bindingComponent, root,
                (AppBarLayout) bindings[0]
                , (CollapsingToolbarLayout) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.appBar.setTag((Object) null);
        // Stores this binding as a keyed tag on the root view.
        root.setTag(2131296440, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means bindings are pending until executeBindings resets it to
            // zero.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Nothing is written to the views; clearing the flags is the whole binding pass.
        return;
    }
}
