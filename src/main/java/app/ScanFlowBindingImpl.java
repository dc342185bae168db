/*
 * Binds a ScanFlow's LiveData list to the recycler view. Setting the variable, a change in the
 * observed LiveData, or invalidateAll each set a dirty bit and request a rebind. executeBindings
 * then takes and clears the bits, re-registers the LiveData in observer slot 0, and passes its
 * current list to BaseBindings.bindAction.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.melmevik.basemodel.project_base.views.MyRecyclerView;

import java.util.List;

public final class ScanFlowBindingImpl extends ScanFlowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means the LiveData changed, 0x2 means the variable was set, and 0x4 means a full
     * refresh; the starting value has every bit set.
     */
    private long mDirtyFlags = -1;

    public ScanFlowBindingImpl(BindingComponent bindingComponent, View root) {
        // Finds two views in the layout: the root ConstraintLayout at index 0 and the recycler
        // view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ScanFlowBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (MyRecyclerView) bindings[1]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        // Stores this binding on the root view under a resource id, so it can be found from the
        // view.
        root.setTag(2131296440, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setScanFlow(ScanFlow ScanFlow) {

        this.mScanFlow = ScanFlow;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean RemoteActionCompatParcelizer(int localFieldId, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeScanFlow(fieldId);
        }
        return false;
    }


    private boolean onChangeScanFlow(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so changes made during binding mark
            // a fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScanFlow scanFlow = mScanFlow;
        LiveData scanFlowLiveData = null;
        List scanFlowLiveDataGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (scanFlow != null) {
                // read scanFlow.liveData
                scanFlowLiveData = scanFlow.liveData;
            }
            // Moves the observer to the current LiveData, or removes it when there is none.
            updateLiveDataRegistration(0, scanFlowLiveData);


            if (scanFlowLiveData != null) {
                // read the current value of scanFlow.liveData
                Object value = scanFlowLiveData.mData;
                // A LiveData that was never given a value holds NOT_SET, which is bound as null.
                scanFlowLiveDataGetValue = (List) (value == LiveData.NOT_SET ? null : value);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BaseBindings.bindAction(this.recyclerView, scanFlowLiveDataGetValue,
                    (androidx.core.widget.NestedScrollView) null);
        }
    }
}
