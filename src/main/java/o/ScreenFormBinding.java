/*
 * Binds a form layout: a ConstraintLayout container, a nested scroll view, two MyButtons, four
 * MyAutoCompleteTextViews and nine MyTextInputLayouts, each kept in a public final field. A
 * FormViewModel lives in a protected field and is set through an abstract setter that a concrete
 * subclass implements.
 */
package o;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView;
import com.melmevik.basemodel.project_base.views.MyButton;
import com.melmevik.basemodel.project_base.views.MyTextInputLayout;

public abstract class ScreenFormBinding extends ViewDataBinding {
    protected FormViewModel viewModel;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final MyButton firstButton;
    public final MyButton secondButton;
    public final androidx.core.widget.NestedScrollView scrollView;
    /**
     * The four auto-complete fields and nine layout fields are numbered by order only; their
     * constructor position is the one link to a view.
     */
    public final MyAutoCompleteTextView firstAutoComplete;
    public final MyAutoCompleteTextView secondAutoComplete;
    public final MyAutoCompleteTextView thirdAutoComplete;
    public final MyAutoCompleteTextView fourthAutoComplete;
    public final MyTextInputLayout firstLayout;
    public final MyTextInputLayout secondLayout;
    public final MyTextInputLayout thirdLayout;
    public final MyTextInputLayout fourthLayout;
    public final MyTextInputLayout fifthLayout;
    public final MyTextInputLayout sixthLayout;
    public final MyTextInputLayout seventhLayout;
    public final MyTextInputLayout eighthLayout;
    public final MyTextInputLayout ninthLayout;

    /**
     * Seventeen view arguments after the root are assigned by position; the auto-complete views
     * and the input layouts share types, so a swapped pair compiles yet binds a field to the wrong
     * view.
     */
    protected ScreenFormBinding(Object bindingComponent, View root,
            androidx.constraintlayout.widget.ConstraintLayout container, MyButton firstButton, MyButton secondButton,
            androidx.core.widget.NestedScrollView scrollView, MyAutoCompleteTextView firstAutoComplete,
            MyAutoCompleteTextView secondAutoComplete, MyAutoCompleteTextView thirdAutoComplete,
            MyAutoCompleteTextView fourthAutoComplete, MyTextInputLayout firstLayout, MyTextInputLayout secondLayout,
            MyTextInputLayout thirdLayout, MyTextInputLayout fourthLayout, MyTextInputLayout fifthLayout,
            MyTextInputLayout sixthLayout, MyTextInputLayout seventhLayout, MyTextInputLayout eighthLayout,
            MyTextInputLayout ninthLayout) {
        // 25 is the count of observable local fields the base class tracks for this layout,
        // compared with 0, 1 or 3 in the other bindings.
        super(bindingComponent, root, 25);
        this.container = container;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.scrollView = scrollView;
        this.firstAutoComplete = firstAutoComplete;
        this.secondAutoComplete = secondAutoComplete;
        this.thirdAutoComplete = thirdAutoComplete;
        this.fourthAutoComplete = fourthAutoComplete;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.seventhLayout = seventhLayout;
        this.eighthLayout = eighthLayout;
        this.ninthLayout = ninthLayout;
    }

    /**
     * Abstract: the concrete subclass decides how the model is stored and bound.
     */
    public abstract void setViewModel(FormViewModel viewModel);
}
