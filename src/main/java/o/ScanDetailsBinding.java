/*
 * Data binding for a layout with a button, an included validation view and an included header
 * binding. Setters store a variable, set a bit in mDirtyFlags, notify the property id and request
 * a rebind. executeBindings later takes and clears those bits and applies only the parts they
 * mark. Bit 8 means a full rebind and bit 4 a clock change. The header binding is invalidated,
 * checked, given the lifecycle owner and executed along with this binding.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melmevik.basemodel.project_base.views.MyButton;

public final class ScanDetailsBinding extends ResolveAccountResponse implements ClickBinder.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback;
    private long mDirtyFlags;

    static {
        // Six binding slots are filled by write: slot 3 receives the included layout, and the
        // id-mapped views land in slots 2, 4 and 5.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.layouts[0] = new String[]{"scan_details"};
        includedLayouts.indexes[0] = new int[]{3};
        includedLayouts.layoutIds[0] = new int[]{2131493086};
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.dalvifen.festivalcommunity.R.id.include_validation, 2);
        sparseIntArray.put(com.dalvifen.festivalcommunity.R.id.button, 4);
        sparseIntArray.put(com.dalvifen.festivalcommunity.R.id.tittle_text_view, 5);
    }

    public ScanDetailsBinding(BindingComponent bindingComponent, View view) {
        this(bindingComponent, view, write(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ScanDetailsBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        // The validation view is wrapped as a SafeParcelable$Class binding only if slot 2 was
        // filled; otherwise null is passed.
        super(bindingComponent, view, (MyButton) bindings[1], bindings[2] != null ? SafeParcelable$Class.bind((View) bindings[2]) : null, (FastJsonResponse) bindings[3], (TextView) bindings[5]);
        this.mDirtyFlags = -1L;
        this.button.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setContainedBinding(this.headerBinding);
        // Stores this binding on the root view under a tag key, so it can be found from the view.
        view.setTag(2131296440, this);
        // The click callback is created once and reattached on each full rebind.
        this.mCallback = new ClickBinder(this, 1);
        synchronized (this) {
            // Bit 8 makes the first executeBindings attach the click listener and push the clock
            // to the header.
            this.mDirtyFlags = 8L;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are overwritten rather than ORed, because bit 8 falls within both masks
            // tested by executeBindings.
            this.mDirtyFlags = 8L;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if any local bit is set; otherwise the header binding decides.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public final void setLoadContract(LoadContract loadContract) {
        this.loadContract = loadContract;
        synchronized (this) {
            // Marks the load contract as changed before notifying property 4.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void setClock(DefaultClock defaultClock) {
        this.clock = defaultClock;
        synchronized (this) {
            // Bit 4 makes the next executeBindings pass the new clock to the header.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void write(BindingLifecycleOwner lifecycleOwner) {
        // The header binding gets the same lifecycle owner as this one.
        super.write(lifecycleOwner);
        this.headerBinding.write(lifecycleOwner);
    }

    @Override
    public final boolean RemoteActionCompatParcelizer(int localFieldId, int fieldId) {
        // Only local field 0 is tracked. A change with field id 0 sets bit 1 and returns true;
        // every other combination returns false.
        if (localFieldId != 0) {
            return false;
        }
        return handleFieldChange(fieldId);
    }

    private boolean handleFieldChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Take and clear the flags under the lock, so a setter that runs during binding sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DefaultClock defaultClock = this.clock;
        if ((dirtyFlags & 8) != 0) {
            this.button.setOnClickListener(this.mCallback);
        }
        // Mask 12 covers bits 4 and 8. After setClock alone the flags are 4, so the listener step
        // is skipped but the header still gets the clock. After invalidateAll the flags are 8, and
        // both steps run.
        if ((dirtyFlags & 12) != 0) {
            this.headerBinding.setClock(defaultClock);
        }
        // Runs the header's own pending bindings after its clock has been set.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final void write(int sourceId, View view) {
        // The field is read once, so the null check and the call use the same reference; with no
        // contract set, this does nothing.
        LoadContract loadContract = this.loadContract;
        boolean hasLoadContract = loadContract != null;
        if (hasLoadContract) {
            loadContract.read();
        }
    }
}
