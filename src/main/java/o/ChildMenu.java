package o;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public final class ChildMenu extends SubMenuBuilder {
    public ChildMenu(Context context, MenuBuilder parentMenu, MenuItemImpl menuEntry) {
        super(context, parentMenu, menuEntry);
    }

    /**
     * Forwards the change to the parent menu after handling it here. The parent must be a
     * MenuBuilder, or the cast fails.
     */
    @Override
    public final void onItemsChanged(boolean z) {
        super.onItemsChanged(z);
        ((MenuBuilder) getParentMenu()).onItemsChanged(z);
    }
}
