package o;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalvifen.festivalcommunity.R;

/**
 * Binding for layout app_bar_main, as a data-binding build generates it: the frame that holds the
 * included app bar and screen container (layout_app_bar).
 */
public class AppBarMainBinding extends ViewDataBinding {
    public final LayoutAppBarBinding appBarContent;

    public AppBarMainBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        appBarContent = new LayoutAppBarBinding(component, root.findViewById(R.id.appBarContent));
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
