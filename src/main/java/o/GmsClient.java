package o;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the dialog_with_collapse_title binding: the dialog's root CoordinatorLayout. The layout has
 * no variables.
 */
public abstract class GmsClient extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;

    protected GmsClient(Object bindingComponent, View root, CoordinatorLayout coordinatorLayout) {
        super(bindingComponent, root, 0);
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
