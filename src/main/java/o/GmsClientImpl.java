package o;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout whose root is a CoordinatorLayout and which includes one
 * CollapseTitleToolbarBinding; mDirtyFlags is nonzero while a rebind is pending.
 */
public final class GmsClientImpl extends GmsClient {
    private static final ViewDataBinding.RemoteActionCompatParcelizer sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final CollapseTitleToolbarBinding mContent;

    static {
        // The size 3 must match the 3 passed to write in the public constructor.
        sIncludes = new ViewDataBinding.RemoteActionCompatParcelizer(3);
        final String[] layouts = new String[1];
        layouts[0] = "collapse_title_toolbar";
        // Index 1 is the bindings slot that the constructor casts to CollapseTitleToolbarBinding.
        final int[] indexes = { 1 };
        final int[] layoutIds = { 2131492901 };
        sIncludes.IconCompatParcelizer[0] = layouts;
        sIncludes.RemoteActionCompatParcelizer[0] = indexes;
        sIncludes.MediaBrowserCompat$CustomActionResultReceiver[0] = layoutIds;
        (sViewsWithIds = new SparseIntArray()).put(2131296416, 2);
    }

    public GmsClientImpl(final BindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, write(bindingComponent, view, 3, GmsClientImpl.sIncludes, GmsClientImpl.sViewsWithIds));
    }

    private GmsClientImpl(final BindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, (CoordinatorLayout)bindings[0]);
        this.mDirtyFlags = -1L;
        this.coordinatorLayout.setTag(null);
        this.mContent = (CollapseTitleToolbarBinding)bindings[1];
        this.MediaBrowserCompat$CustomActionResultReceiver(this.mContent);
        view.setTag(2131296440, this);
        // The flag is always read and written under this lock, so setting it here must be locked
        // too.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.mContent.MediaMetadataCompat();
        this.MediaBrowserCompat$MediaItem();
    }

    @Override
    public final void MediaMetadataCompat() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.mContent.MediaMetadataCompat();
        this.MediaBrowserCompat$MediaItem();
    }

    @Override
    public final boolean MediaBrowserCompat$SearchResultReceiver() {
        synchronized (this) {
            // Any nonzero flag counts as pending; the included binding is asked only when this one
            // is clean.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.mContent.MediaBrowserCompat$SearchResultReceiver() || false;
    }

    @Override
    public final boolean RemoteActionCompatParcelizer(final int first, final int second) {
        // Returns false for every pair of arguments.
        return false;
    }

    @Override
    public final void write(final LifecycleOwner lifecycleOwner) {
        super.write(lifecycleOwner);
        // The included binding gets the same owner as this one.
        this.mContent.write(lifecycleOwner);
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver() {
        synchronized (this) {
            // Cleared before the included binding is handled.
            this.mDirtyFlags = 0L;
        }
        RemoteActionCompatParcelizer(this.mContent);
    }
}
