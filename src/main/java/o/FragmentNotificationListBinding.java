/*
 * Shows the notification view model's paged list in a recycler list. setModel stores the model,
 * registers its notifications LiveData as observed field 0 (or clears it for null) and asks for a
 * rebind. Since onFieldChange always answers true, every change of that LiveData reruns bind,
 * which hands the current pages to the NotificationAdapter and toggles the placeholder.
 */
package o;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvifen.festivalcommunity.R;
import com.dalvifen.festivalcommunity.features.notification.ui.NotificationAdapter;
import com.melmevik.basemodel.project_base.views.MyRecyclerView;

/**
 * Binding for layout fragment_notification_list, as a data-binding build generates it: the list of
 * notifications, which shows the model's pages as they load.
 */
public class FragmentNotificationListBinding extends RebindingBinding {
    public final MyRecyclerView recyclerView;
    private NotificationListViewModel model;

    public FragmentNotificationListBinding(DataBindingComponent component, View root) {
        // One observed slot, the notifications LiveData.
        super(component, root, 1);
        recyclerView = root.findViewById(R.id.recyclerView);
        root.setTag(R.id.dataBinding, this);
    }

    public NotificationListViewModel getModel() {
        return model;
    }

    public void setModel(NotificationListViewModel model) {
        this.model = model;
        updateLiveDataRegistration(0, model == null ? null : model.getNotifications());
        requestRebind();
    }

    @Override
    protected void bind() {
        // Returns early when there is no model or the inner RecyclerView does not exist yet.
        if (model == null || recyclerView.getRecyclerView() == null) return;
        PagedList<NotificationItem> list = model.getNotifications().getValue();
        RecyclerView.Adapter<?> adapter = recyclerView.getRecyclerView().getAdapter();
        if (adapter instanceof NotificationAdapter) {
            ((NotificationAdapter) adapter).submitList(list);
            // A null list (not loaded yet) hides the placeholder; only a loaded, empty list shows
            // it.
            recyclerView.setPlaceholderVisible(list != null && list.isEmpty());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return true;
    }
}
