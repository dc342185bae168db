package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import model.VisitorPermission;

/**
 * Binding for layout fragment_scan_for_access (ScanForAccessFragment), as a data-binding build generates it:
 * the scan's outcome (icon and text), the scanned gate pass's details card (clock), and the "scan again"
 * button, which calls the load contract's read().
 */
public class FragmentScanForAccessBinding extends ViewDataBinding {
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
    public final ScanDetailsViews cardSection;
    public final MaterialButton button;
    protected LoadContract loadContract;
    protected VisitorPermission clock;
    private boolean dirty;

    public FragmentScanForAccessBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        content = new Content(root);
        cardSection = new ScanDetailsViews(root.findViewById(com.dalvifen.festivalcommunity.R.id.card_container));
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
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        cardSection.bind(clock);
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
