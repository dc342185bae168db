package o;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Base of the collapse_title_toolbar binding: the app bar (its root), the collapsing title and the
 * toolbar pinned under it. The layout has no variables.
 */
public abstract class ActivityBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Toolbar toolbar;

    protected ActivityBaseBinding(Object bindingComponent, View root, AppBarLayout appBar,
            CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
