package o;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.melmevik.basemodel.project_base.views.MyRecyclerView;

/**
 * Binding for layout fragment_my_tickets, as a data-binding build generates it: the tickets list,
 * which shows the view model's paged tickets (observed through the binding's lifecycle owner and
 * handed to the list's paging adapter).
 */
public class FragmentMyTicketsBinding extends ViewDataBinding {
    public final MyRecyclerView recyclerView;
    private ListenersViewModel mViewModel;
    // 1: the paged list changed, 2: the view model changed
    private long mDirtyFlags = 2;

    public FragmentMyTicketsBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public void setViewModel(ListenersViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        requestRebind();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListenersViewModel viewModel = mViewModel;
        if (viewModel == null) return;
        LiveData<PagedList<Object>> tickets = viewModel.liveData;
        if ((flags & 2) != 0) updateLiveDataRegistration(0, tickets);
        RecyclerView.Adapter<?> adapter = recyclerView.getRecyclerView().getAdapter();
        if (adapter instanceof PagedListAdapter && tickets.getValue() != null) {
            ((PagedListAdapter) adapter).submitList(tickets.getValue());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }
}
