package o;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dalvifen.festivalcommunity.R;

/**
 * Binding for layout nav_main_header, as a data-binding build generates it: the drawer header with
 * its close button and the signed-in user's name and e-mail (the view model's userName and
 * userEmail, kept up to date).
 */
public class NavMainHeaderBinding extends RebindingBinding {
    public final ImageButton closeButton;
    public final TextView headerName;
    public final TextView headerEmail;
    private isAtLeastJellyBeanMR2 viewModel;

    public NavMainHeaderBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        closeButton = root.findViewById(R.id.closeButton);
        headerName = root.findViewById(R.id.headerName);
        headerEmail = root.findViewById(R.id.headerEmail);
        root.setTag(R.id.dataBinding, this);
    }

    public isAtLeastJellyBeanMR2 getViewModel() {
        return viewModel;
    }

    public void setViewModel(isAtLeastJellyBeanMR2 viewModel) {
        this.viewModel = viewModel;
        updateRegistration(0, viewModel == null ? null : viewModel.getUserName());
        updateRegistration(1, viewModel == null ? null : viewModel.getUserEmail());
        requestRebind();
    }

    @Override
    protected void bind() {
        if (viewModel == null) return;
        headerName.setText(viewModel.getUserName().get());
        headerEmail.setText(viewModel.getUserEmail().get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return true;
    }
}
