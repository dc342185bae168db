package o;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dalvifen.festivalcommunity.R;

/**
 * Binding for layout fragment_my_units, as a data-binding build generates it: the list of the
 * user's units, driven by the units view model.
 */
public class FragmentMyUnitsBinding extends RecyclerListItemBinding {
    public FragmentMyUnitsBinding(DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.my_recycler_view));
    }

    @Override
    public void setViewModel(UnitsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
