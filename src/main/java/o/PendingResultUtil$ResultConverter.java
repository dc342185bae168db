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
    protected RespondTicketFragment fragment;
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
}
