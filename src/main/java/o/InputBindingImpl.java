/*
 * Binding for an input layout rooted at a ConstraintLayout, with no variables or observed fields.
 * The constructor collects eight views through mapBindings, passes four of them to InputBinding,
 * tags the root, then marks itself dirty and requests a rebind. executeBindings only clears the
 * dirty flag that hasPendingBindings reads.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmevik.basemodel.project_base.views.MyAutoCompleteTextView;
import com.melmevik.basemodel.project_base.views.MyButton;

public final class InputBindingImpl extends InputBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots 1 through 7 of the array that mapBindings fills; slot 0 holds the
     * root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }

    static {
        viewsWithIds.put(2131296972, 1);
        viewsWithIds.put(2131296838, 2);
        viewsWithIds.put(2131297036, 3);
        viewsWithIds.put(2131296846, 4);
        viewsWithIds.put(2131296939, 5);
        viewsWithIds.put(2131296347, 6);
        viewsWithIds.put(2131296688, 7);
    }

    public InputBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, includedLayouts, viewsWithIds));
    }

    private InputBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slots 6, 7, 2 and 4 go to the superclass in its parameter order; slots 1, 3 and 5 are
        // collected but not kept.
        super(bindingComponent, view, (AutoCompleteTextView) views[6], (MyButton) views[7], (MyAutoCompleteTextView) views[2], (MyAutoCompleteTextView) views[4]);
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(2131296440, this);
        synchronized (this) {
            // Set to 1 so that hasPendingBindings returns true until the requested rebind runs
            // executeBindings.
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
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
