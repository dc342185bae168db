/*
 * Binds one search result row. It shows the item's title in a text view, and a tap on the root
 * layout sends that item to the view model's item listener. Each setter stores its variable, sets
 * a dirty bit under the object lock and asks for a rebind. executeBindings then takes and clears
 * the bits and applies only the changed parts. The click listener is attached on the full rebind
 * that construction and invalidateAll request.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.SearchResultItem;

public final class FragmentDetailBindingImpl extends FastParser implements ClickBinder.Listener {
    private final View.OnClickListener callback1;
    /**
     * Dirty bits: 1 is the item, 2 is the view model and 4 is a full rebind. All access is under
     * synchronized(this).
     */
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public FragmentDetailBindingImpl(DataBindingComponent component, View view) {
        // Collects the layout's two views: index 0 is the root layout and index 1 is the title
        // text view.
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    private FragmentDetailBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        view.setTag(2131296440, this);
        this.callback1 = new ClickBinder(this, 1);
        synchronized (this) {
            // Starting with only the full-rebind bit makes the first pass attach the click
            // listener and set the text.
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
    public final void setItem(SearchResultItem item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override // o.FastParser
    public final void setViewModel(ObjectWrapper viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // executeBindings never tests bit 2, because the view model is read fresh on each
            // click.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clears the bits inside the lock, so a setter that runs during binding still leaves
            // its own bit for the next pass.
            this.mDirtyFlags = 0L;
        }
        SearchResultItem item = this.item;
        String str = null;
        // Mask 5 joins the item bit and the full-rebind bit, so a full rebind with a null item
        // sets the text to null.
        long itemChanged = dirtyFlags & 5;
        if (itemChanged != 0 && item != null) {
            str = item.getTitle();
        }
        if ((4 & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(this.callback1);
        }
        if (itemChanged != 0) {
            this.textView.setText(str);
        }
    }

    @Override // o.ClickBinder.Listener
    public final void onClick(int i, View view) {
        SearchResultItem item = this.item;
        ObjectWrapper viewModel = this.viewModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            // The id argument is ignored. A tap before any view model is set does nothing, and a
            // null item is passed on as it is.
            viewModel.itemListener.onItemSelected(item);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns false for every id, so variables can only be set through the typed setters.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int i, Object object, int i2) {
        return false;
    }
}
