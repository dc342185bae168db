/*
 * Binds a form layout with a text input and its TextInputLayout, a MaterialButton, a MyButton, two
 * radio buttons and a header view, each in a public final field; a DeviceTokenViewModel is set
 * through an abstract setter.
 */
package o;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melmevik.basemodel.project_base.views.MyButton;

public abstract class ContactEditBinding extends ViewDataBinding {
    protected DeviceTokenViewModel viewModel;
    public final TextInputEditText editText;
    public final MaterialButton submitButton;
    public final MyButton actionButton;
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;
    public final TextInputLayout inputLayout;
    public final View header;

    /**
     * Views are assigned by position; the two RadioButton arguments share a type, so swapping them
     * compiles without any error.
     */
    protected ContactEditBinding(Object bindingComponent, View root, TextInputEditText editText,
            MaterialButton submitButton, MyButton actionButton, RadioButton radioButton1, RadioButton radioButton2,
            TextInputLayout inputLayout, View header) {
        // The 3 tells the base class how many observable local fields to track for this layout.
        super(bindingComponent, root, 3);
        this.editText = editText;
        this.submitButton = submitButton;
        this.actionButton = actionButton;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.inputLayout = inputLayout;
        this.header = header;
    }

    public abstract void setViewModel(DeviceTokenViewModel viewModel);
}
