package o;

import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.dalvifen.festivalcommunity.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binding for layout layout_app_bar, as a data-binding build generates it: the collapsing app bar
 * (image, toolbar), the container of the screens and the loading cover.
 */
public class LayoutAppBarBinding extends BaseBinding {
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView headerImage;
    public final Toolbar toolbar;
    public final View mainContainer;
    public final View loadingView;

    public LayoutAppBarBinding(DataBindingComponent component, View root) {
        super(component, root);
        appBarLayout = root.findViewById(R.id.appBarLayout);
        collapsingToolbar = root.findViewById(R.id.collapsingToolbar);
        headerImage = root.findViewById(R.id.headerImage);
        toolbar = root.findViewById(R.id.toolbar);
        mainContainer = root.findViewById(R.id.mainContainer);
        loadingView = root.findViewById(R.id.loadingView);
    }
}
