/*
 * Binding for a layout whose only view is a LinearLayoutCompat container, with no variables and no
 * observed fields. Its bind cycle only tracks a dirty flag. The constructor and invalidateAll set
 * the flag and request a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is still set.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FragmentDynamicViewsBinding extends ContainerBinding {
    private static final SparseIntArray viewsWithIds = null;
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Starts at -1 (all bits set) and stays nonzero while a bind is pending.
     */
    private long dirtyFlags = -1;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public FragmentDynamicViewsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, includedLayouts, viewsWithIds));
    }

    private FragmentDynamicViewsBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // mapBindings was asked for one slot and given no id map, so views[0] is the root
        // container.
        super(bindingComponent, view, (LinearLayoutCompat) views[0]);
        this.container.setTag(null);
        // Stores this binding as a keyed tag on the root view, so the binding can be found from
        // the view.
        view.setTag(2131296440, this);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
