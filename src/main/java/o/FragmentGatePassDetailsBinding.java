/*
 * Holds the views of the gate pass details screen and fills its text views from a
 * VisitorPermission. setData stores the permission, marks the binding dirty and asks for a rebind.
 * executeBindings then clears the mark and copies the status, visitor name, destination,
 * permission type, notes, status message and the two dates (formatted by date) into the text
 * views. No fields are observed and no layout variables are used, so setVariable and onFieldChange
 * always decline, and the fragment given to setFragment is only stored.
 */
package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import model.VisitorPermission;

/**
 * Binding for layout fragment_gate_pass_details (GatePassDetailsFragment), as a data-binding build generates
 * it: the gate pass's fields (setData), its QR code image, the status message and the two action buttons.
 */
public class FragmentGatePassDetailsBinding extends ViewDataBinding {
    public final android.view.ViewGroup rootLayout;
    public final ImageView imageView;
    public final TextView statusText;
    public final TextView visitorNameText;
    public final TextView destinationText;
    public final TextView permissionDateText;
    public final TextView permissionTypeText;
    public final TextView notesText;
    public final TextView usageDateText;
    public final TextView textView;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    /**
     * Null until setData is called; while it is null, executeBindings writes nothing, so the texts
     * keep what they showed before.
     */
    protected VisitorPermission data;
    /**
     * Only stored; executeBindings never reads it.
     */
    protected GatePassDetailsFragment fragment;

    public FragmentGatePassDetailsBinding(DataBindingComponent component, View root) {
        // Zero observed fields, which matches onFieldChange always returning false.
        super(component, root, 0);
        rootLayout = root.findViewById(com.dalvifen.festivalcommunity.R.id.root_layout);
        imageView = root.findViewById(com.dalvifen.festivalcommunity.R.id.image_view);
        statusText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_status);
        visitorNameText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_visitor_name);
        destinationText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_destination);
        permissionDateText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_permission_date);
        permissionTypeText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_permission_type);
        notesText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_notes);
        usageDateText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_usage_date);
        textView = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_status_message);
        firstButton = root.findViewById(com.dalvifen.festivalcommunity.R.id.first_button);
        secondButton = root.findViewById(com.dalvifen.festivalcommunity.R.id.second_button);
    }

    /**
     * Calls invalidateAll rather than only storing the value, so the new permission reaches the
     * views on the next rebind.
     */
    public void setData(VisitorPermission data) {
        this.data = data;
        invalidateAll();
    }

    public void setFragment(GatePassDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Null, zero or negative millis give an empty string, so an unset date shows blank rather than
     * the epoch. A new formatter is built on each call, in the device's default locale.
     */
    private static String date(Long millis) {
        if (millis == null || millis <= 0) return "";
        return new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Set by invalidateAll, cleared at the start of executeBindings, and read by
     * hasPendingBindings.
     */
    private boolean dirty;

    @Override
    protected void executeBindings() {
        // Cleared before the null check, so a pass with no data still counts as done.
        dirty = false;
        VisitorPermission data = this.data;
        if (data == null) return;
        statusText.setText(data.getStatus());
        visitorNameText.setText(data.getVisitorName());
        destinationText.setText(data.getDestination());
        permissionDateText.setText(date(data.getPermissionDate()));
        permissionTypeText.setText(data.getPermissionType());
        notesText.setText(data.getNotes());
        usageDateText.setText(date(data.getUsageDate()));
        textView.setText(data.getLastUpdateStatusMessage());
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false because data and fragment are set only through their typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
