package o;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dalvifen.festivalcommunity.R;

/**
 * Binding for layout fragment_my_account, as a data-binding build generates it: the toolbar, the
 * tabs (profile, and my units for clients) and their pager.
 */
public class FragmentMyAccountBinding extends ToolbarTabsBinding {
    public FragmentMyAccountBinding(DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.toolbar), root.findViewById(R.id.tab_layout), root.findViewById(R.id.view_pager));
    }

    @Override
    public void setViewModel(GooglePlayUnavailableMessage viewModel) {
        this.viewModel = viewModel;
    }

    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
