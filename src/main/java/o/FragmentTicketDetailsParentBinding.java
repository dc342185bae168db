package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalvifen.festivalcommunity.R;

/**
 * Generated binding for the ticket details layout. Only the status text is bound from data.
 */
public final class FragmentTicketDetailsParentBinding extends TicketDetailsBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so the first pass rebinds everything. Only bit 1 is ever tested.
     */
    private long mDirtyFlags = -1L;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        String booking_details_done;
        long j;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a flag set during binding triggers
            // another pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 1 sets the status text from a string resource.
        if ((j & 1) != 0) {
            booking_details_done = this.statusText.getResources().getString(2131820727);
            TextViewBindingAdapter.setText(this.statusText, booking_details_done);
        }
    }

    @Override
    public final boolean RemoteActionCompatParcelizer(int localFieldId, int fieldId) {
        return false;
    }

    public FragmentTicketDetailsParentBinding(DataBindingComponent bindingComponent, View root) {
        // 18 view slots. sViewsWithIds maps view ids to slots 2 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentTicketDetailsParentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are handed to the base class by slot position.
        super(bindingComponent, root, (CardView) bindings[5], (Group) bindings[16], (ImageView) bindings[10], (ConstraintLayout) bindings[0], (HeaderView) bindings[2], (TextView) bindings[11], (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[15], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[13]);
        // Slots 0 and 1 are absent from sViewsWithIds. Their tags are cleared once the views are
        // mapped.
        this.rootLayout.setTag((Object) null);
        this.statusText.setTag((Object) null);
        // Tags the root with this binding so the binding can be looked up from the view.
        root.setTag(2131296440, this);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        // Maps view ids to slot indices in the bindings array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296878, 2);
        sViewsWithIds.put(2131296401, 3);
        sViewsWithIds.put(2131296397, 4);
        sViewsWithIds.put(2131296436, 5);
        sViewsWithIds.put(R.id.tv_ticket_details_id, 6);
        sViewsWithIds.put(R.id.tv_created_date, 7);
        sViewsWithIds.put(R.id.tv_service_type, 8);
        sViewsWithIds.put(2131297037, 9);
        sViewsWithIds.put(2131296572, 10);
        sViewsWithIds.put(R.id.tv_address, 11);
        sViewsWithIds.put(2131296920, 12);
        sViewsWithIds.put(2131297042, 13);
        sViewsWithIds.put(2131296590, 14);
        sViewsWithIds.put(2131297001, 15);
        sViewsWithIds.put(2131296523, 16);
        sViewsWithIds.put(2131296417, 17);
    }
}
