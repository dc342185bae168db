package o;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout fragment_community_directory (DirectoryFragment: the directory's businesses and a refresh button), as a data-binding build generates it.
 */
public class FragmentCommunityDirectoryBinding extends BaseBinding {
    public final RecyclerView recyclerView;
    public final MaterialButton button;
    public final MaterialButton filterButton;

    public FragmentCommunityDirectoryBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(com.dalvifen.festivalcommunity.R.id.recycler_view);
        button = root.findViewById(com.dalvifen.festivalcommunity.R.id.refresh_button);
        filterButton = root.findViewById(com.dalvifen.festivalcommunity.R.id.filter_button);
    }
}
