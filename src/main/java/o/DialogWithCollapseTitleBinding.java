package o;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binding for layout dialog_with_collapse_title (app.FragmentBottomSheet), as a data-binding
 * build generates it: the collapsing title, its toolbar (with the close button) and the hosted screen's
 * container.
 */
public class DialogWithCollapseTitleBinding extends BaseBinding {
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Toolbar toolbar;
    public final FrameLayout container;

    public DialogWithCollapseTitleBinding(DataBindingComponent component, View root) {
        super(component, root);
        collapsingToolbar = root.findViewById(com.dalvifen.festivalcommunity.R.id.collapsing_toolbar);
        toolbar = root.findViewById(com.dalvifen.festivalcommunity.R.id.simple_toolbar);
        container = root.findViewById(com.dalvifen.festivalcommunity.R.id.container);
    }
}
