/*
 * Fills the profile screen from a SettingsViewModel and forwards taps to a ProfileFragment.
 * bind(viewModel) registers two observed fields (slot 0 the profile state LiveData, slot 1 the
 * user name observable, read as the avatar url) and requests a rebind. Because onFieldChange
 * answers true for any change, each update reruns the no-arg bind, which writes the profile texts
 * and loads the avatar with Glide. Row and photo taps reach the fragment only after setFragment
 * has given one.
 */
package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.bumptech.glide.Glide;
import com.dalvifen.festivalcommunity.R;

import app.NotificationType;
import app.SettingsListItem;
import app.UserProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding for layout fragment_profile, as a data-binding build generates it: the profile's rows
 * (display name, gender, e-mail, phone, notification types) follow the view model's profile, the
 * photo follows its avatar url, and a tap on an editable row opens that setting.
 */
public class FragmentProfileBinding extends RebindingBinding {
    public final ImageView profileImage;
    public final View uploadPhoto;
    public final View rowDisplayName;
    public final View rowGender;
    public final View rowNotificationTypes;
    public final TextView displayNameValue;
    public final TextView genderValue;
    public final TextView emailValue;
    public final TextView phoneValue;
    public final TextView notificationTypesValue;
    private SettingsViewModel viewModel;
    private ProfileFragment fragment;

    public FragmentProfileBinding(DataBindingComponent component, View root) {
        // Two observed slots, filled in bind(SettingsViewModel).
        super(component, root, 2);
        profileImage = root.findViewById(R.id.profile_image);
        uploadPhoto = root.findViewById(R.id.upload_photo);
        rowDisplayName = root.findViewById(R.id.row_display_name);
        rowGender = root.findViewById(R.id.row_gender);
        rowNotificationTypes = root.findViewById(R.id.row_notification_types);
        displayNameValue = root.findViewById(R.id.display_name_value);
        genderValue = root.findViewById(R.id.gender_value);
        emailValue = root.findViewById(R.id.email_value);
        phoneValue = root.findViewById(R.id.phone_value);
        notificationTypesValue = root.findViewById(R.id.notification_types_value);
        // Each row passes openSetting a new setting object of its own type; the email and phone
        // rows are looked up here and not kept as fields.
        rowDisplayName.setOnClickListener(v -> openSetting(new ApplicationLabelProvider()));
        rowGender.setOnClickListener(v -> openSetting(new SizeOptionsProvider()));
        rowNotificationTypes.setOnClickListener(v -> openSetting(new SettingsListItem()));
        root.findViewById(R.id.row_email).setOnClickListener(v -> openSetting(new app.EmailActivationStep()));
        root.findViewById(R.id.row_phone).setOnClickListener(v -> openSetting(new ActivationValidator()));
        uploadPhoto.setOnClickListener(v -> {
            if (fragment != null) fragment.pickPhoto();
        });
    }

    /**
     * Taps made before setFragment, or after it was set to null, do nothing.
     */
    private void openSetting(SettingPref pref) {
        if (fragment != null) fragment.openSetting(pref);
    }

    public void bind(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        // Passing a null view model unregisters both slots.
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getProfileState());
        updateRegistration(1, viewModel == null ? null : viewModel.getUserName());
        requestRebind();
    }

    public ProfileFragment getFragment() {
        return fragment;
    }

    public void setFragment(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void bind() {
        // Without a view model nothing is written, so the views keep their earlier values.
        if (viewModel == null) return;
        UserProfile profile = viewModel.getProfileState().getValue();
        // A null profile leaves the texts unchanged, but the avatar below is still updated.
        if (profile != null) {
            displayNameValue.setText(profile.getDisplayName());
            // localizedName is a string resource id, resolved through the root view's context; a
            // null gender shows an empty string.
            genderValue.setText(profile.getGenderId() == null ? "" : getRoot().getContext().getString(profile.getGenderId().localizedName));
            emailValue.setText(profile.getEmail());
            phoneValue.setText(profile.getPhone());
            // Collects the client, direct and indirect types in that order, skipping null lists,
            // then joinEnabledNames joins them with "-" as the separator.
            List<NotificationType> types = new ArrayList<>();
            if (profile.getClientNotificationTypes() != null) types.addAll(profile.getClientNotificationTypes());
            if (profile.getDirectNotificationTypes() != null) types.addAll(profile.getDirectNotificationTypes());
            if (profile.getIndirectNotificationTypes() != null) types.addAll(profile.getIndirectNotificationTypes());
            notificationTypesValue.setText(UserProfile.joinEnabledNames(types, "-"));
        }
        // A null or empty value sets the placeholder directly; otherwise Glide shows the
        // placeholder while the image loads.
        String avatar = viewModel.getUserName().get();
        if (avatar != null && !avatar.isEmpty()) {
            Glide.with(profileImage).load(avatar).placeholder(R.drawable.avatar_placeholder).into(profileImage);
        } else {
            profileImage.setImageResource(R.drawable.avatar_placeholder);
        }
    }

    /**
     * Any change in either slot asks for a rebind.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return true; }
}
