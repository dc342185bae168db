package o;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import com.dalvifen.festivalcommunity.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for layout fragment_rejection, as a data-binding build generates it: the reason field
 * shows the view model's errorMessage; submit sends a non-blank reason to the view model and shows
 * the required-reason error for a blank one.
 */
public class FragmentRejectionBinding extends ViewDataBinding {
    public final TextInputLayout reasonInput;
    public final TextInputEditText reasonText;
    public final MaterialButton submit;
    private RejectionViewModel viewModel;
    private final Observable.OnPropertyChangedCallback errorCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showError();
        }
    };

    public FragmentRejectionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        reasonInput = root.findViewById(R.id.reason_input);
        reasonText = root.findViewById(R.id.reason_text);
        submit = root.findViewById(R.id.submit);
        submit.setOnClickListener(v -> onSubmit());
    }

    public RejectionViewModel getViewModel() { return viewModel; }

    public void setViewModel(RejectionViewModel viewModel) {
        if (this.viewModel != null) this.viewModel.getErrorMessage().removeOnPropertyChangedCallback(errorCallback);
        this.viewModel = viewModel;
        if (viewModel != null) viewModel.getErrorMessage().addOnPropertyChangedCallback(errorCallback);
        showError();
    }

    private void onSubmit() {
        if (viewModel == null) return;
        CharSequence text = reasonText.getText();
        String reason = text == null ? "" : text.toString().trim();
        if (reason.isEmpty()) {
            viewModel.getErrorMessage().set(getRoot().getContext().getString(R.string.rejection_reason_required));
            return;
        }
        viewModel.getErrorMessage().set(null);
        viewModel.submit(reason);
    }

    private void showError() {
        reasonInput.setError(viewModel == null ? null : viewModel.getErrorMessage().get());
    }

    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
