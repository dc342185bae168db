package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Bits of mDirtyFlags: 1 means item changed, 2 means view model changed, 4 means full rebind.
 */
public final class FragmentDetailBindingImpl extends FastParser implements ClickBinder.Callback {
    private final View.OnClickListener callback1;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public FragmentDetailBindingImpl(BindingComponent component, View view) {
        // Two binding slots: slot 0 is the root layout and slot 1 is the text view.
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    private FragmentDetailBindingImpl(BindingComponent component, View view, Object[] bindings) {
        super(component, view, (TextView) bindings[1]);
        // Every bit is set during construction, then reset to the full-rebind bit before the first
        // rebind is requested.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        view.setTag(2131296440, this);
        // Created once in the constructor, and attached to the root only on a full rebind.
        this.callback1 = new ClickBinder(this, 1);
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

    @Override // o.FastParser
    public final void setItem(TextItem item) {
        this.item = item;
        synchronized (this) {
            // The flag is set under the lock, and the rebind is requested outside it.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override // o.FastParser
    public final void setViewModel(ObjectWrapper viewModel) {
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
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under one lock, so a change made during binding
            // triggers a later rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TextItem item = this.item;
        String str = null;
        // The value is nonzero for an item change (1) or a full rebind (4). After invalidateAll
        // the flags are 4, and 4 & 5 gives 4.
        long itemChanged = dirtyFlags & 5;
        if (itemChanged != 0 && item != null) {
            str = item.text;
        }
        if ((4 & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(this.callback1);
        }
        if (itemChanged != 0) {
            // A null item leaves str null, which clears the text.
            TextBindings.setText(this.textView, str);
        }
    }

    @Override // o.ClickBinder.Callback
    public final void onCallbackClick(int i, View view) {
        TextItem item = this.item;
        ObjectWrapper viewModel = this.viewModel;
        boolean hasViewModel = viewModel != null;
        // Without a view model the click does nothing. The item is passed on even when it is null.
        if (hasViewModel) {
            viewModel.itemListener.onItemSelected(item);
        }
    }

    @Override
    public final boolean onFieldChange(int i, int i2) {
        return false;
    }
}
