package o;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout that holds a LinearLayoutCompat container.
 */
public abstract class ContainerBinding extends ViewDataBinding {

    protected ContainerBinding(Object bindingComponent, View root, androidx.appcompat.widget.LinearLayoutCompat container) {
        // The last argument is the observable field count. It is zero because this layout observes
        // nothing.
        super(bindingComponent, root, 0);

        this.container = container;
    }

    /**
     * Assigned once in the constructor from the view the subclass passes.
     */
    public final androidx.appcompat.widget.LinearLayoutCompat container;
}
