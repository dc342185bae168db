package o;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalvifen.festivalcommunity.R;

/**
 * Binding for layout dialog_search, as a data-binding build generates it: the search dialog's
 * container, which holds the search screen.
 */
public class DialogSearchBinding extends ViewDataBinding {
    public final FrameLayout container;

    public DialogSearchBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        container = root.findViewById(R.id.container);
    }

    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
