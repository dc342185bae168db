/*
 * Concrete binding for a layout whose root is a ConstraintLayout holding a WebView and a
 * ProgressBar. Construction maps the views by id, hands them to WebViewBinding and marks
 * everything dirty; with no variables, binding only clears the flag.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public final class FragmentWebPageBinding extends WebViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps two view ids to their slots in the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297081, 1);
        sViewsWithIds.put(2131297082, 2);
    }

    public FragmentWebPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 the root layout, 1 the WebView, 2 the ProgressBar, matching the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWebPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (WebView) bindings[1]
            , (ProgressBar) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // tags the root view with this binding
        root.setTag(2131296440, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every id, as this layout declares no variables.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
