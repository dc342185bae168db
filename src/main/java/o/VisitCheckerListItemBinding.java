package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melmevik.basemodel.project_base.base.fragments.BaseFragment;
import com.melmevik.basemodel.project_base.views.MyImageView;

/**
 * Bits of mDirtyFlags: 1 means item changed, 2 means view model changed, 4 means full rebind.
 */
public final class VisitCheckerListItemBinding extends app.ItemBinding implements ClickBinder.Listener {
    private final View.OnClickListener callback;
    private final CardView cardView;
    private long mDirtyFlags;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public VisitCheckerListItemBinding(DataBindingComponent component, View view) {
        // Three binding slots: the card, the image and the title text.
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private VisitCheckerListItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (MyImageView) bindings[1], (TextView) bindings[2]);
        // Every bit is set during construction, then reset to the full-rebind bit before the first
        // rebind is requested.
        this.mDirtyFlags = -1L;
        this.imageView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.textView.setTag(null);
        view.setTag(2131296440, this);
        this.callback = new ClickBinder(this, 1);
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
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

    @Override // app.ItemBinding
    public final void setData(ActionItem item) {
        this.data = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override // app.ItemBinding
    public final void setViewModel(ScanFlow viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Sets a bit that executeBindings never reads, because the view model is only read
            // when a click happens.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        String imageUrl;
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under one lock, so a change made during binding
            // triggers a later rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ActionItem item = this.data;
        // The value is nonzero for an item change (1) or a full rebind (4).
        long itemChanged = dirtyFlags & 5;
        String str = null;
        if (itemChanged != 0) {
            if (item != null) {
                str = item.getActionName();
                imageUrl = item.getIconUrl();
            } else {
                // A null item clears the title and loads a null URL, which leaves only the fixed
                // drawable resource passed below.
                imageUrl = null;
            }
            ViewBinderKt.loadImage(this.imageView, imageUrl, Integer.valueOf(2131230921));
            TextViewBindingAdapter.setText(this.textView, str);
        }
        if ((dirtyFlags & 4) != 0) {
            // The listener is final, so it is attached only on a full rebind.
            this.cardView.setOnClickListener(this.callback);
        }
    }

    @Override // o.ClickBinder.Listener
    public final void onClick(int i, View view) {
        ActionItem item = this.data;
        ScanFlow viewModel = this.viewModel;
        boolean hasDestination = false;
        boolean hasViewModel = viewModel != null;
        boolean hasItem = item != null;
        // A click acts only when both a view model and an item are present. Otherwise it is
        // ignored.
        if (hasViewModel && hasItem) {
            ScanMode destination = item.getId();
            // An item without a destination ignores the click.
            if (destination != null) {
                hasDestination = true;
            }
            if (hasDestination) {
                BaseFragment fragment = destination.createFragment();
                String title = item.getActionName();
                // Stores the pending navigation, then posts one of two message resources depending
                // on the fragment type.
                viewModel.setOnScanCallback(new ScanFlowCallback(viewModel, fragment, title));
                if (fragment instanceof ScanForAccessFragment) {
                    viewModel.getMessageRes().update(2131820879);
                } else {
                    viewModel.getMessageRes().update(2131820880);
                }
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i2) {
        return false;
    }
}
