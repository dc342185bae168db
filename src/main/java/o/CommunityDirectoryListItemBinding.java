package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout community_directory_list_item (a row of DirectoryAdapter: a business's name and category), as a data-binding build generates it.
 */
public class CommunityDirectoryListItemBinding extends BaseBinding {
    public final TextView nameText;
    public final TextView categoryText;

    public CommunityDirectoryListItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        nameText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_name);
        categoryText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_category);
    }
}
