/*
 * Looks up the PIN screen's views by id and forwards user input to whichever view model is set at
 * the moment. Each edit of the PIN field passes its full text to onPinChanged, the activate button
 * calls activate, and the second button calls resend. Until a view model is set, edits and clicks
 * do nothing. No bindings run, so nothing flows from the view model back into the views.
 */
package o;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melmevik.basemodel.project_base.views.MyButton;
import com.dalvifen.festivalcommunity.R;

/**
 * Binding for layout fragment_account_activation (the PIN screen), as a data-binding build generates it:
 * the views AccountActivationFragment reads, and the view model's PIN text, activate and resend wired
 * to the views.
 */
public class FragmentAccountActivationBinding extends ViewDataBinding {
    public final TextInputLayout activationMeethodEt;
    public final TextInputEditText activationPin;
    public final MyButton activateAccount;
    public final MaterialButton goClient;
    public final CircularProgressView pBar;
    public final TextView pBarCounter;
    private AccountActivationViewModel viewModel;

    public FragmentAccountActivationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        activationMeethodEt = root.findViewById(R.id.activationMeethodEt);
        activationPin = root.findViewById(R.id.activationPin);
        activateAccount = root.findViewById(R.id.activateAccount);
        goClient = root.findViewById(R.id.goClient);
        pBar = root.findViewById(R.id.pBar);
        pBarCounter = root.findViewById(R.id.pBarCounter);
        // activationPin, activateAccount and goClient must exist in the layout, because listeners
        // are attached to them right here.
        activationPin.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                // Sends the whole current text rather than the change, so typing a fourth digit
                // after "123" passes "1234".
                if (viewModel != null) viewModel.onPinChanged(s.toString());
            }
        });
        activateAccount.setOnClickListener(v -> { if (viewModel != null) viewModel.activate(); });
        goClient.setOnClickListener(v -> { if (viewModel != null) viewModel.resend(); });
    }

    public AccountActivationViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(AccountActivationViewModel viewModel) {
        // Only stores the reference. The listeners read it at event time, so a new view model
        // takes effect on the next edit or click without a rebind.
        this.viewModel = viewModel;
    }

    /**
     * With no variables or observed fields there is nothing to bind, and pending bindings are
     * always reported as false.
     */
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
