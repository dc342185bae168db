package o;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout fragment_community_directory (DirectoryFragment: the directory's businesses and a refresh button), as a data-binding build generates it.
 */
public class FragmentCommunityDirectoryBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final MaterialButton button;

    public FragmentCommunityDirectoryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        recyclerView = root.findViewById(com.dalvifen.festivalcommunity.R.id.recycler_view);
        button = root.findViewById(com.dalvifen.festivalcommunity.R.id.refresh_button);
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
