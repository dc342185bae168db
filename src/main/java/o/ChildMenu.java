package o;

import android.content.Context;

public final class ChildMenu extends BaseSubMenu {
    public ChildMenu(Context context, ParentMenu parentMenu, MenuEntry menuEntry) {
        super(context, parentMenu, menuEntry);
    }

    /**
     * Forwards the change to the parent menu after handling it here. The parent must be a
     * MenuModel, or the cast fails.
     */
    @Override
    public final void onItemsChanged(boolean z) {
        super.onItemsChanged(z);
        ((MenuModel) this.parentMenu).onItemsChanged(z);
    }
}
