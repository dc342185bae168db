package o;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.melmevik.basemodel.project_base.views.MyButton;
import com.melmevik.basemodel.project_base.views.MyRecyclerView;

import app.FirstPartyBinding;

/**
 * Generated binding: layout views are mapped into an array, and a LiveData on the view model
 * drives one bind call on the root layout. Field changes are recorded in mDirtyFlags and applied
 * later by executeBindings.
 */
public final class FragmentTicketDetailsBinding extends FirstPartyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions, keyed to their slot in the bindings array.
     * The other slots are views tagged by the binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.create_linked_list, 2);
        sViewsWithIds.put(R.id.button, 3);
    }

    private long mDirtyFlags = -1;

    public FragmentTicketDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 4 must match the highest slot index used below plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentTicketDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (MyButton) bindings[3]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (MyRecyclerView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Clears the tags that mapBindings used to find these views.
        this.recycler.setTag(null);
        this.mSecondaryLayout.setTag(null);
        root.setTag(2131296440, this);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing them. Any bit triggers the full rebind mask of
            // 0x7.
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
    public final void setViewModel(ActionsViewModel ViewModel) {

        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean RemoteActionCompatParcelizer(int localFieldId, int fieldId) {
        // Local field id 0 is the actionState LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(fieldId);
        }
        return false;
    }


    private boolean onChangeViewModel(int fieldId) {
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
            // Snapshot and clear under the lock, so a change made during binding sets fresh flags
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData viewModelActionState = null;
        ActionsViewModel viewModel = mViewModel;
        PagedList viewModelActionStateValue = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.actionState
                viewModelActionState = viewModel.result;
            }
            // Registering null, when the view model or its LiveData is missing, drops the observer
            // from any earlier LiveData.
            updateLiveDataRegistration(0, viewModelActionState);


            if (viewModelActionState != null) {
                // read the current value of viewModel.actionState
                Object value = viewModelActionState.getValue();
                // Before the LiveData has ever been set, the binder gets null.
                viewModelActionStateValue = (PagedList) (value != null ? value : null);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBinderKt.bindList(this.recycler, viewModelActionStateValue, this.layout);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.actionState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
