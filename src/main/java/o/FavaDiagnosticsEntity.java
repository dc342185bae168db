/*
 * Abstract data-binding base for a layout with an autocomplete field and its text-input layout.
 * Generated subclasses supply setViewModel to store the RequestServiceViewModel in viewModel and
 * bind it.
 */
package o;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView;
import com.melmevik.basemodel.project_base.views.MyTextInputLayout;

public abstract class FavaDiagnosticsEntity extends ViewDataBinding {
    public final MyAutoCompleteTextView autoCompleteTextView;
    public final MyTextInputLayout textInputLayout;
    protected RequestServiceViewModel viewModel;

    public abstract void setViewModel(RequestServiceViewModel viewModel);

    protected FavaDiagnosticsEntity(Object obj, View view, MyAutoCompleteTextView myAutoCompleteTextView, MyTextInputLayout myTextInputLayout) {
        // The 3 passed to ViewDataBinding is the number of local fields this binding can observe.
        super(obj, view, 3);
        this.autoCompleteTextView = myAutoCompleteTextView;
        this.textInputLayout = myTextInputLayout;
    }
}
