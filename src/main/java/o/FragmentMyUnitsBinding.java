package o;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvifen.festivalcommunity.R;
import com.dalvifen.festivalcommunity.common.UserUnitWithBuildingInfo;
import com.dalvifen.festivalcommunity.features.profile.ui.my_units.UserUnitsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding for layout fragment_my_units, as a data-binding build generates it: the list of the
 * user's units, driven by the units view model; the list's adapter gets the units as they load.
 */
public class FragmentMyUnitsBinding extends RecyclerListItemBinding {
    public FragmentMyUnitsBinding(DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.my_recycler_view));
    }

    @Override
    public void setViewModel(UnitsViewModel viewModel) {
        this.mViewModel = viewModel;
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getUnits());
        requestRebind();
    }

    @Override
    protected void bind() {
        if (mViewModel == null || recyclerView.getRecyclerView() == null) return;
        List<UserUnitWithBuildingInfo> units = mViewModel.getUnits().getValue();
        RecyclerView.Adapter<?> adapter = recyclerView.getRecyclerView().getAdapter();
        if (units != null && adapter instanceof UserUnitsAdapter) {
            ((UserUnitsAdapter) adapter).setList(new ArrayList<>(units));
            recyclerView.setPlaceholderVisible(units.isEmpty());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return true;
    }
}
