package o;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvifen.festivalcommunity.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for layout fragment_ticket_details, as a data-binding build generates it: the ticket's
 * conversation and the button that opens its actions; the view model is held for the screen.
 */
public class FragmentTicketDetailsBinding extends ViewDataBinding {
    public final LinearLayout layout;
    public final RecyclerView recycler;
    public final FloatingActionButton actionButton;
    private ActionsViewModel viewModel;

    public FragmentTicketDetailsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        layout = root.findViewById(R.id.layout);
        recycler = root.findViewById(R.id.recycler);
        actionButton = root.findViewById(R.id.action_button);
    }

    public ActionsViewModel getViewModel() { return viewModel; }

    public void setViewModel(ActionsViewModel viewModel) { this.viewModel = viewModel; }

    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
