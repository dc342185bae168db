package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import model.VisitorPermission;

/**
 * Binding for layout fragment_scan_for_access (ScanForAccessFragment), as a data-binding build generates it:
 * the scan's outcome (icon and text), the scanned gate pass's details card (clock, shown by the included
 * scan_details binding), and the "scan again" button, which calls the load contract's read().
 */
public class FragmentScanForAccessBinding extends RebindingBinding {
    /** The outcome part: the success or failure icon and its text. */
    public static final class Content {
        public final ImageView scanIcon;
        public final TextView scanText;

        Content(View root) {
            scanIcon = root.findViewById(com.dalvifen.festivalcommunity.R.id.scan_icon);
            scanText = root.findViewById(com.dalvifen.festivalcommunity.R.id.scan_text);
        }
    }

    public final Content content;
    public final FragmentDetailBinding cardSection;
    public final MaterialButton button;
    private LoadContract loadContract;
    private VisitorPermission clock;

    public FragmentScanForAccessBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        content = new Content(root);
        cardSection = new ScanDetailsLayoutBindingImpl(component, root.findViewById(com.dalvifen.festivalcommunity.R.id.card_container));
        button = root.findViewById(com.dalvifen.festivalcommunity.R.id.scan_again_button);
        button.setOnClickListener(v -> {
            if (loadContract != null) loadContract.read();
        });
    }

    public LoadContract getLoadContract() {
        return loadContract;
    }

    public void setLoadContract(LoadContract loadContract) {
        this.loadContract = loadContract;
    }

    public VisitorPermission getClock() {
        return clock;
    }

    public void setClock(VisitorPermission clock) {
        this.clock = clock;
        requestRebind();
    }

    @Override
    protected void bind() {
        cardSection.setViewModel(clock);
        executeBindingsOn(cardSection);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
