/*
 * A hand-written binding for activity_main. setViewModel registers two observable fields of the
 * isAtLeastJellyBeanMR2 model, subtitle as id 0 and showImage as id 1. bind() copies both of them
 * into the included app bar's collapsing title and header image.
 */
package o;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import com.dalvifen.festivalcommunity.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Binding for layout activity_main, as a data-binding build generates it: the drawer, its navigation
 * view and the included app bar (app_bar_main); the view model's title and image flag show in the
 * app bar.
 */
public class ActivityMainBinding extends RebindingBinding {
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;
    public final AppBarMainBinding appBarMain;
    private isAtLeastJellyBeanMR2 viewModel;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        // The 2 matches the two local field ids, 0 and 1, that setViewModel registers.
        super(component, root, 2);
        drawerLayout = (DrawerLayout) root;
        navView = root.findViewById(R.id.navView);
        appBarMain = new AppBarMainBinding(component, root.findViewById(R.id.appBarMain));
        // Tags the root with this binding under R.id.dataBinding, the tag that data-binding
        // lookups from a view read.
        root.setTag(R.id.dataBinding, this);
    }

    public isAtLeastJellyBeanMR2 getViewModel() {
        return viewModel;
    }

    public void setViewModel(isAtLeastJellyBeanMR2 viewModel) {
        this.viewModel = viewModel;
        // With a null model, registering null removes the earlier model's observers.
        updateRegistration(0, viewModel == null ? null : viewModel.getSubtitle());
        updateRegistration(1, viewModel == null ? null : viewModel.getShowImage());
        requestRebind();
    }

    @Override
    protected void bind() {
        if (viewModel == null) return;
        String title = viewModel.getSubtitle().get();
        // A null title is shown as empty. The image shows only when the flag is exactly TRUE; null
        // or false gives GONE.
        appBarMain.appBarContent.collapsingToolbar.setTitle(title == null ? "" : title);
        appBarMain.appBarContent.headerImage.setVisibility(
                Boolean.TRUE.equals(viewModel.getShowImage().get()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true for any field id means a change in either field rebinds both of them.
        return true;
    }
}
