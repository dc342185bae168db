package o;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melmevik.basemodel.project_base.views.MyButton;

/**
 * Binding for a contact edit layout. The header field is the binding of an included HeaderBinding
 * layout.
 */
public abstract class ContactEditBinding extends ViewDataBinding {
    protected ContactEditViewModel viewModel;
    public final TextInputEditText nameInput;
    public final MaterialButton cancelButton;
    public final MyButton saveButton;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final TextInputLayout nameLayout;
    public final HeaderBinding header;

    protected ContactEditBinding(Object bindingComponent, View root, TextInputEditText nameInput,
            MaterialButton cancelButton, MyButton saveButton, RadioButton firstRadio, RadioButton secondRadio,
            TextInputLayout nameLayout, HeaderBinding header) {
        // Three observed local-field slots, indexes 0 to 2, are available to the subclass.
        super(bindingComponent, root, 3);
        this.nameInput = nameInput;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.nameLayout = nameLayout;
        this.header = header;
    }

    /**
     * Subclasses implement this. The value is kept in the protected viewModel field.
     */
    public abstract void setViewModel(ContactEditViewModel viewModel);
}
