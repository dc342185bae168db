/*
 * Base data-binding class for a layout whose bound view is a CoordinatorLayout, held in a public
 * final field set once by the constructor.
 */
package o;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;

    protected CoordinatorBinding(Object obj, View view, CoordinatorLayout coordinatorLayout) {
        super(obj, view, 0);
        this.coordinatorLayout = coordinatorLayout;
    }
}
