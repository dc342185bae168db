package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout visit_checker_list_item (a row of VisitCheckerListAdapter: an action's name), as a data-binding build generates it.
 */
public class VisitCheckerListItemBinding extends ViewDataBinding {
    public final TextView nameText;

    public VisitCheckerListItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        nameText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_name);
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
