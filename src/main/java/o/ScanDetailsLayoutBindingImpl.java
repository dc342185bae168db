package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvifen.festivalcommunity.R;

import model.VisitorPermission;

/**
 * The concrete binding of layout scan_details (FragmentDetailBinding), as a data-binding build generates it:
 * the scanned gate pass's details card, which the scan screens' bindings include. Its view model is the
 * scanned pass. Bits of mDirtyFlags: 1 means the view model changed, 2 means full rebind.
 */
public final class ScanDetailsLayoutBindingImpl extends FragmentDetailBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The three groups have no binding expression: they are found by id, in binding slots 8, 9 and 10.
        sViewsWithIds.put(R.id.group_top, 8);
        sViewsWithIds.put(R.id.group_middle, 9);
        sViewsWithIds.put(R.id.group_bottom, 10);
    }

    public ScanDetailsLayoutBindingImpl(DataBindingComponent component, View view) {
        // Eleven binding slots: slot 0 is the card (the root), slots 1 to 7 the bound texts, 8 to 10 the groups.
        this(component, view, mapBindings(component, view, 11, sIncludes, sViewsWithIds));
    }

    private ScanDetailsLayoutBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (CardView) bindings[0], (Group) bindings[8], (Group) bindings[9], (Group) bindings[10],
                (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        this.mDirtyFlags = -1L;
        this.cardView.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(VisitorPermission viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        VisitorPermission viewModel = this.viewModel;
        String status = null;
        String visitorName = null;
        String destination = null;
        String permissionDate = null;
        String permissionType = null;
        String notes = null;
        String usageDate = null;
        // A view model change (1) or a full rebind (2) re-reads the pass; without one the texts are cleared.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                status = viewModel.getStatus();
                visitorName = viewModel.getVisitorName();
                destination = viewModel.getDestination();
                permissionDate = date(viewModel.getPermissionDate());
                permissionType = viewModel.getPermissionType();
                notes = viewModel.getNotes();
                usageDate = date(viewModel.getUsageDate());
            }
            this.textView1.setText(status);
            this.textView2.setText(visitorName);
            this.textView3.setText(destination);
            this.textView4.setText(permissionDate);
            this.textView5.setText(permissionType);
            this.textView6.setText(notes);
            this.textView7.setText(usageDate);
        }
    }

    /** A time in ms as the pass's date and hour; none (null, or the -1 of a pass without one) shows nothing. */
    private static String date(Long millis) {
        return millis == null || millis <= 0 ? "" : DateFormatter.format(millis, "dd-MM-yyyy HH:mm");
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
