package o;

import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import model.VisitorPermission;

/**
 * The scanned gate pass's details card, as the scan screens' bindings find it in their layouts (the
 * details part of fragment_scan_for_access and fragment_scan_for_check): its container and its fields.
 */
public final class ScanDetailsViews {
    public final View root;
    public final View cardContainer;
    public final View detailsGroup;
    public final TextView statusText;
    public final TextView visitorNameText;
    public final TextView destinationText;
    public final TextView permissionDateText;
    public final TextView permissionTypeText;
    public final TextView notesText;
    public final TextView usageDateText;

    public ScanDetailsViews(View root) {
        this.root = root;
        cardContainer = root;
        detailsGroup = root.findViewById(com.dalvifen.festivalcommunity.R.id.details_group);
        statusText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_status);
        visitorNameText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_visitor_name);
        destinationText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_destination);
        permissionDateText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_permission_date);
        permissionTypeText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_permission_type);
        notesText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_notes);
        usageDateText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_usage_date);
    }

    private static String date(Long millis) {
        if (millis == null || millis <= 0) return "";
        return new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public void bind(VisitorPermission details) {
        if (details == null) return;
        statusText.setText(details.getStatus());
        visitorNameText.setText(details.getVisitorName());
        destinationText.setText(details.getDestination());
        permissionDateText.setText(date(details.getPermissionDate()));
        permissionTypeText.setText(details.getPermissionType());
        notesText.setText(details.getNotes());
        usageDateText.setText(date(details.getUsageDate()));
    }
}
