/*
 * Base data-binding class for a form layout with a toolbar, one text input, a label and two
 * buttons, bound to a DashboardViewModel that subclasses receive through setViewModel.
 */
package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melmevik.basemodel.project_base.views.MyButton;

public abstract class FormBinding extends ViewDataBinding {
    public final MyButton primaryButton;
    public final MyButton secondaryButton;
    /**
     * Held here but written only by subclasses through setViewModel; this class never reads it.
     */
    protected DashboardViewModel viewModel;
    public final TextView labelView;
    public final TextInputLayout inputLayout;
    public final TextInputEditText inputEditText;
    public final ToolbarBinding toolbar;


    protected FormBinding(Object obj, View view, ToolbarBinding toolbarBinding, TextInputEditText textInputEditText, MyButton myButton, MyButton myButton2, TextInputLayout textInputLayout, TextView textView) {
        // Two local field IDs are reserved, so the subclass can observe up to two observable
        // fields for changes.
        super(obj, view, 2);
        this.toolbar = toolbarBinding;
        this.inputEditText = textInputEditText;
        this.primaryButton = myButton;
        this.secondaryButton = myButton2;
        this.inputLayout = textInputLayout;
        this.labelView = textView;
    }

    public abstract void setViewModel(DashboardViewModel dashboardViewModel);
}
