package o;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A hand-written binding that rebinds whenever a rebind is requested. ViewDataBinding runs
 * executeBindings only while hasPendingBindings says a rebind is due, so each requestRebind marks
 * one due and running the bindings (bind) clears it. It takes no variables through setVariable.
 */
public abstract class RebindingBinding extends ViewDataBinding {
    private boolean pending = true;

    protected RebindingBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        // As a generated binding does: the root knows its binding, which finds it again when the root is re-attached.
        setRootTag(root);
    }

    protected RebindingBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        // As a generated binding does: the root knows its binding, which finds it again when the root is re-attached.
        setRootTag(root);
    }

    /** Shows the binding's current values in its views. */
    protected abstract void bind();

    @Override
    protected final void executeBindings() {
        pending = false;
        bind();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return pending;
    }

    @Override
    protected void requestRebind() {
        pending = true;
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
