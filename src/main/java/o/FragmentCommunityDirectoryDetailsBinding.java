package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout fragment_community_directory_details (DirectoryDetailsFragment: a business's details; phone, e-mail, web site and location open the matching app when tapped), as a data-binding build generates it.
 */
public class FragmentCommunityDirectoryDetailsBinding extends BaseBinding {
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
        super(component, root);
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
}
