package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout community_directory_list_item (a row of DirectoryAdapter: a business's name and category), as a data-binding build generates it.
 */
public class CommunityDirectoryListItemBinding extends ViewDataBinding {
    public final TextView nameText;
    public final TextView categoryText;

    public CommunityDirectoryListItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        nameText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_name);
        categoryText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_category);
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
