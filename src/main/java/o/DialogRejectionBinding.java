package o;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalvifen.festivalcommunity.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binding for layout dialog_rejection, as a data-binding build generates it: the full-screen dialog
 * that holds the rejection form, with its collapsing title and close button.
 */
public class DialogRejectionBinding extends ViewDataBinding {
    public final CollapsingToolbarLayout collapseToolbar;
    public final Toolbar toolbar;
    public final FrameLayout container;

    public DialogRejectionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        collapseToolbar = root.findViewById(R.id.collapse_toolbar);
        toolbar = root.findViewById(R.id.toolbar);
        container = root.findViewById(R.id.container);
    }

    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
