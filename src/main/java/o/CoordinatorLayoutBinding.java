/*
 * Data-binding base that exposes the layout's CoordinatorLayout as a public field; the 0 passed to
 * ViewDataBinding is its count of local field dependencies.
 */
package o;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorLayoutBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;

    protected CoordinatorLayoutBinding(Object bindingComponent, View root, CoordinatorLayout coordinatorLayout) {
        super(bindingComponent, root, 0);
        this.coordinatorLayout = coordinatorLayout;
    }
}
