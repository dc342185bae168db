package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout fragment_community_directory_details (DirectoryDetailsFragment: a business's details; phone, e-mail, web site and location open the matching app when tapped), as a data-binding build generates it.
 */
public class FragmentCommunityDirectoryDetailsBinding extends ViewDataBinding {
    public final TextView nameView;
    public final TextView categoryView;
    public final TextView descriptionView;
    public final TextView ownerView;
    public final TextView phoneView;
    public final TextView addressView;
    public final TextView emailView;
    public final TextView websiteView;
    public final TextView locationView;

    public FragmentCommunityDirectoryDetailsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        nameView = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_name);
        categoryView = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_category);
        descriptionView = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_description);
        ownerView = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_owner);
        phoneView = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_phone);
        addressView = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_address);
        emailView = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_email);
        websiteView = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_website);
        locationView = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_location);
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
