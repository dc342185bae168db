package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import model.VisitorPermission;

/**
 * Binding for layout fragment_scan_for_check (ScanFragment), as a data-binding build generates it: the
 * error part (icon, message), the scanned gate pass's details (resultLayout, setScanResult), the
 * information text, and the "scan again" button, which calls the listener's read().
 */
public class FragmentScanForCheckBinding extends ViewDataBinding {
    /** The error part: its container, icon and message. */
    public static final class ErrorLayout {
        public final View container;
        public final ImageView icon;
        public final TextView message;

        ErrorLayout(View root) {
            container = root;
            icon = root.findViewById(com.dalvifen.festivalcommunity.R.id.error_icon);
            message = root.findViewById(com.dalvifen.festivalcommunity.R.id.error_message);
        }
    }

    public final ErrorLayout errorLayout;
    public final ScanDetailsViews resultLayout;
    public final TextView infoText;
    public final MaterialButton button;
    protected LoadContract listener;
    protected VisitorPermission scanResult;
    private boolean dirty;

    public FragmentScanForCheckBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        errorLayout = new ErrorLayout(root.findViewById(com.dalvifen.festivalcommunity.R.id.error_container));
        resultLayout = new ScanDetailsViews(root.findViewById(com.dalvifen.festivalcommunity.R.id.card_container));
        infoText = root.findViewById(com.dalvifen.festivalcommunity.R.id.info_text);
        button = root.findViewById(com.dalvifen.festivalcommunity.R.id.scan_again_button);
        button.setOnClickListener(v -> {
            if (listener != null) listener.read();
        });
    }

    public void setListener(LoadContract listener) {
        this.listener = listener;
    }

    public void setScanResult(VisitorPermission scanResult) {
        this.scanResult = scanResult;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        resultLayout.bind(scanResult);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
