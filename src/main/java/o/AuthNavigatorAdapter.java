/*
 * Forwards each authentication navigation request to the wrapped Navigator, so screens depending
 * on AuthNavigation reach the app's destinations through one navigator instance.
 */
package o;

import com.dalvifen.festivalcommunity.navigation.Navigator;

public final class AuthNavigatorAdapter implements AuthNavigation {
    private final Navigator navigator;

    public AuthNavigatorAdapter(Navigator navigator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigator, "");
        this.navigator = navigator;
    }

    @Override // o.AuthNavigation
    public void openHome() {
        this.navigator.navigateToHomeActivity();
    }

    @Override // o.AuthNavigation
    public void openRequestAccount(boolean z) {
        // Always passes true to the navigator, whatever value z has.
        this.navigator.navigateToRequestAccount(true);
    }

    @Override // o.AuthNavigation
    public void openLogin(boolean z) {
        // Always passes false, whatever value z has.
        this.navigator.navigateToLogin(false);
    }

    @Override // o.AuthNavigation
    public void openActivateAccount(ActivationType identifier, VerifyUserResponse origin, boolean z) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(identifier, "");
        // origin may be null, since only identifier is checked, and the navigator always receives
        // true.
        this.navigator.navigateToActivateAccount(identifier, origin, true);
    }
}
