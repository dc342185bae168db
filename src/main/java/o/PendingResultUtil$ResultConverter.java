package o;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView;
import com.melmevik.basemodel.project_base.views.MyButton;
import com.melmevik.basemodel.project_base.views.MyImageView;
import com.melmevik.basemodel.project_base.views.MyRecyclerView;
import com.melmevik.basemodel.project_base.views.MyTextInputLayout;

/**
 * Base binding for a layout with these six views and a fragment variable. Subclasses implement
 * setFragment and the binding logic.
 */
public abstract class PendingResultUtil$ResultConverter extends ViewDataBinding {
    public final ConstraintLayout constraintLayout;
    public final MyButton button;
    protected RespondTicketFragment model;
    public final MyImageView imageView;
    public final MyRecyclerView recyclerView;
    public final MyAutoCompleteTextView autoCompleteTextView;
    public final MyTextInputLayout textInputLayout;

    protected PendingResultUtil$ResultConverter(Object object, View view, ConstraintLayout constraintLayout,
                                            MyButton button, MyImageView imageView,
                                            MyRecyclerView recyclerView, MyAutoCompleteTextView autoCompleteTextView,
                                            MyTextInputLayout textInputLayout) {
        // The 5 is the number of local observable slots reserved for this binding.
        super(object, view, 5);
        this.constraintLayout = constraintLayout;
        this.button = button;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.autoCompleteTextView = autoCompleteTextView;
        this.textInputLayout = textInputLayout;
    }

    public abstract void setFragment(RespondTicketFragment fragment);

    /** The binding's names for its root container, send button, respond type picker and message field. */
    public final ConstraintLayout getContainer() {
        return constraintLayout;
    }

    public final MyButton getSubmitButton() {
        return button;
    }

    /** The send button (the fragment's name). */
    public final MyButton getSendButton() {
        return button;
    }

    public final MyAutoCompleteTextView getAutoCompleteText() {
        return autoCompleteTextView;
    }

    public final MyTextInputLayout getInputLayout() {
        return textInputLayout;
    }

    /** A change of the observable registered in slot localFieldId (fieldId 0: the whole value); true when it needs a rebind. */
    protected abstract boolean RemoteActionCompatParcelizer(int localFieldId, int fieldId);

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return RemoteActionCompatParcelizer(localFieldId, fieldId);
    }

    /** Variable 4 is the fragment (the model the binding reads its view model from). */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 4) return false;
        setFragment((RespondTicketFragment) value);
        return true;
    }
}
