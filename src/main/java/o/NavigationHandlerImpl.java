/*
 * Implements NavigationContract by forwarding each request to the Navigator given at construction:
 * home requests go to navigateToHomeActivity, fragment requests to navigateToSpecificScreen.
 */
package o;

import com.melmevik.basemodel.project_base.base.fragments.BaseFragment;
import com.dalvifen.festivalcommunity.navigation.Navigator;

public final class NavigationHandlerImpl implements NavigationContract {

    private final Navigator navigator;

    /**
     * Creates a new NavigationHandlerImpl.
     *
     * @param navigator {@link Navigator} to handle navigation requests
     */
    public NavigationHandlerImpl(Navigator navigator) {
        // Kotlin's check throws immediately if navigator is null, so the field is never null
        // afterwards.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigator, "");
        this.navigator = navigator;
    }

    @Override
    public final Navigator getNavigator() {
        return navigator;
    }

    @Override
    public final void navigateHome() {
        getNavigator().navigateToHomeActivity();
    }

    @Override
    public final void navigateTo(BaseFragment<?, ?> fragment, boolean saveChanges) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
        // Forwards the fragment once the checks above have rejected a null fragment.
        getNavigator().navigateToSpecificScreen(fragment, true);
    }
}
