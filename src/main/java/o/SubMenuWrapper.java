/*
 * Adapts a CompatSubMenu to the framework SubMenu interface. Each header and icon setter forwards
 * to the delegate and returns this wrapper rather than any delegate result, so chained calls stay
 * on the wrapper. getItem passes the delegate's item through the inherited getMenuItemWrapper.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class SubMenuWrapper extends MenuWrapper implements SubMenu {
    /**
     * This is the same object handed to super, kept here with its narrower type so the
     * SubMenu-specific calls below can reach it.
     */
    private final CompatSubMenu delegate;

    public SubMenuWrapper(Context context, CompatSubMenu subMenu) {
        super(context, subMenu);
        this.delegate = subMenu;
    }

    @Override // android.view.SubMenu
    public final SubMenu setHeaderTitle(int i) {
        this.delegate.setHeaderTitle(i);
        return this;
    }

    @Override // android.view.SubMenu
    public final SubMenu setHeaderTitle(CharSequence charSequence) {
        this.delegate.setHeaderTitle(charSequence);
        return this;
    }

    @Override // android.view.SubMenu
    public final SubMenu setHeaderIcon(int i) {
        this.delegate.setHeaderIcon(i);
        return this;
    }

    @Override // android.view.SubMenu
    public final SubMenu setHeaderIcon(Drawable drawable) {
        this.delegate.setHeaderIcon(drawable);
        return this;
    }

    @Override // android.view.SubMenu
    public final SubMenu setHeaderView(View view) {
        this.delegate.setHeaderView(view);
        return this;
    }

    @Override // android.view.SubMenu
    public final void clearHeader() {
        this.delegate.clearHeader();
    }

    @Override // android.view.SubMenu
    public final SubMenu setIcon(int i) {
        this.delegate.setIcon(i);
        return this;
    }

    @Override // android.view.SubMenu
    public final SubMenu setIcon(Drawable drawable) {
        this.delegate.setIcon(drawable);
        return this;
    }

    @Override // android.view.SubMenu
    public final MenuItem getItem() {
        // Passes the delegate's item through the inherited getMenuItemWrapper instead of returning
        // the compat item directly.
        return getMenuItemWrapper(this.delegate.getItem());
    }
}
