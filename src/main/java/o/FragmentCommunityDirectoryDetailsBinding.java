package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Has no variables and no observables. Binding only clears the dirty flag.
 */
public final class FragmentCommunityDirectoryDetailsBinding extends DetailsBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the views array. Slot 0 is the root and is not listed.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewsWithIds.put(com.dalvifen.festivalcommunity.R.id.imageView, 1);
        viewsWithIds.put(2131296972, 2);
        viewsWithIds.put(2131297036, 3);
        viewsWithIds.put(2131297005, 4);
        viewsWithIds.put(2131296967, 5);
        viewsWithIds.put(2131297065, 6);
        viewsWithIds.put(2131296971, 7);
        viewsWithIds.put(2131297035, 8);
        viewsWithIds.put(2131297004, 9);
        viewsWithIds.put(com.dalvifen.festivalcommunity.R.id.tv_address, 10);
        viewsWithIds.put(2131297064, 11);
        viewsWithIds.put(2131296982, 12);
        viewsWithIds.put(2131296981, 13);
        viewsWithIds.put(2131297073, 14);
        viewsWithIds.put(2131296553, 15);
        viewsWithIds.put(2131296556, 16);
        viewsWithIds.put(2131296554, 17);
        viewsWithIds.put(2131296988, 18);
        viewsWithIds.put(2131297015, 19);
        viewsWithIds.put(2131297002, 20);
    }

    public FragmentCommunityDirectoryDetailsBinding(DataBindingComponent bindingComponent, View view) {
        // 21 slots: the root at 0 plus ids mapped to slots 1 through 20.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 21, includedLayouts, viewsWithIds));
    }

    private FragmentCommunityDirectoryDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slots are not passed in ascending order. views[10] becomes addressView and views[7]
        // becomes categoryView. A view type change at any of these slots fails here with
        // ClassCastException.
        super(bindingComponent, view, (TextView) views[10], (TextView) views[7], (TextView) views[13], (TextView) views[18], (TextView) views[20], (TextView) views[9], (TextView) views[19], (TextView) views[8], (TextView) views[11]);
        ((ConstraintLayout) views[0]).setTag(null);
        // Stores this binding on the root view under that tag key.
        view.setTag(2131296440, this);
        synchronized (this) {
            // Starts at -1 and is set to 1 here, so the first rebind runs.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the flag is only cleared. hasPendingBindings then stays false
            // until invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
