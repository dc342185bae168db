package o;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The base of the notification row's binding (layout notification_list_item), as a data-binding
 * build generates it: the row's texts and badge, the notification it shows (item) and the
 * navigation a tap opens its item through.
 */
public abstract class FieldMappingsBinding extends ViewDataBinding {
    public final TextView nameView;
    public final TextView dateView;
    public final TextView subtitleView;
    public final TextView badgeView;
    protected NotificationItem item;
    protected NavigationHolder navigation;

    protected FieldMappingsBinding(DataBindingComponent component, View root, TextView nameView, TextView dateView,
            TextView subtitleView, TextView badgeView) {
        super(component, root, 0);
        this.nameView = nameView;
        this.dateView = dateView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
    }

    public NotificationItem getItem() {
        return item;
    }

    public NavigationHolder getNavigation() {
        return navigation;
    }

    public abstract void setItem(NotificationItem item);

    public abstract void setNavigation(NavigationHolder navigation);

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
