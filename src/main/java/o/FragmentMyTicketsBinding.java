package o;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.melmevik.basemodel.project_base.views.MyRecyclerView;

/**
 * Binds viewModel.groups into the recycler view.
 */
public final class FragmentMyTicketsBinding extends RecyclerBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentMyTicketsBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is the root layout and slot 1 is the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMyTicketsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MyRecyclerView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        // tags the root view with this binding
        root.setTag(2131296440, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x4. A later setViewModel then gives 0x6, and 0x6 & 0x7
                // is nonzero, so the next executeBindings rebinds.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(ListenersViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Uses OR so that a pending invalidate or groups change is kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    // Variable id 9 is the view model, as setViewModel reports it.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 9) {
            setViewModel((ListenersViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the groups LiveData registered in executeBindings. Any other id is
            // ignored.
            case 0 :
                return onChangeViewModel(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Uses OR so that an earlier view-model or invalidate bit survives until
                        // the next executeBindings.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes arriving during binding set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData viewModelGroups = null;
        PagedList androidxDatabindingViewDataBindingSafeUnboxViewModelGroups = null;
        ListenersViewModel viewModel = this.viewModel;

        // Mask 0x7 covers all three bits, so any change rereads the groups.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.groups
                    viewModelGroups = viewModel.liveData;
                }
                // Runs even when viewModelGroups is null, so slot 0 always follows the current
                // view model's LiveData.
                updateLiveDataRegistration(0, viewModelGroups);

                if (viewModelGroups != null) {
                    // read the current value, treating an unset value as null
                    Object value = viewModelGroups.getValue();
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGroups = (PagedList) (value == null ? null : value);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Groups is null when there is no view model, no LiveData, or the LiveData has never
            // been set.
            BindingAdapters.bindItems(this.recyclerView, androidxDatabindingViewDataBindingSafeUnboxViewModelGroups, (androidx.core.widget.NestedScrollView) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
