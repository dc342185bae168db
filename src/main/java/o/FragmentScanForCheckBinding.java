package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import model.VisitorPermission;

/**
 * Binding for layout fragment_scan_for_check (ScanFragment), as a data-binding build generates it: the
 * error part (icon, message), the scanned gate pass's details (resultLayout, the included scan_details
 * binding, shown through setScanResult), the information text, and the "scan again" button, which calls
 * the listener's read().
 */
public class FragmentScanForCheckBinding extends RebindingBinding {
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
    public final FragmentDetailBinding resultLayout;
    public final TextView infoText;
    public final MaterialButton button;
    private LoadContract listener;
    private VisitorPermission scanResult;

    public FragmentScanForCheckBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        errorLayout = new ErrorLayout(root.findViewById(com.dalvifen.festivalcommunity.R.id.error_container));
        resultLayout = new ScanDetailsLayoutBindingImpl(component, root.findViewById(com.dalvifen.festivalcommunity.R.id.card_container));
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
        requestRebind();
    }

    @Override
    protected void bind() {
        resultLayout.setViewModel(scanResult);
        executeBindingsOn(resultLayout);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
