/*
 * Abstract data binding for a layout with a ConstraintLayout and a TextView; it only exposes those
 * two views and has no variables or observed fields.
 */
package app;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding extends ViewDataBinding {

    public final ConstraintLayout constraintLayout;

    public final TextView textView;

    protected SimpleTextBinding(Object _bindingComponent, View _root
            , ConstraintLayout constraintLayout
            , TextView textView
    ) {
        super(_bindingComponent, _root, 0);
        this.constraintLayout = constraintLayout;
        this.textView = textView;
    }


}
