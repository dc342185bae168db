package o;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout without referenced views.
 */
public abstract class ContentBinding extends ViewDataBinding {

    protected ContentBinding(Object bindingComponent, View root) {
        // No referenced views and no observable fields, so the field count is zero.
        super(bindingComponent, root, 0);
    }
}
