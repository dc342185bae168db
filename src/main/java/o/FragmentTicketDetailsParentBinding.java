package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dalvifen.festivalcommunity.R;

/**
 * Binding for layout fragment_ticket_details_parent, as a data-binding build generates it: the
 * ticket details host's pull-to-refresh, its collapsible header and the child's container.
 */
public class FragmentTicketDetailsParentBinding extends ViewDataBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final View toggleDetailsButton;
    public final ImageView expandArrow;
    public final Group detailsGroup;
    public final TextView ticketNumberText;
    public final TextView createdAtText;
    public final TextView assignmentText;
    public final TextView descriptionText;
    public final TextView customerText;
    public final TextView dateText;
    public final TextView extraInfoText;
    public final FrameLayout fragmentContainer;

    public FragmentTicketDetailsParentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        swipeRefresh = (SwipeRefreshLayout) root;
        toggleDetailsButton = root.findViewById(R.id.toggle_details_button);
        expandArrow = root.findViewById(R.id.expand_arrow);
        detailsGroup = root.findViewById(R.id.details_group);
        ticketNumberText = root.findViewById(R.id.ticket_number_text);
        createdAtText = root.findViewById(R.id.created_at_text);
        assignmentText = root.findViewById(R.id.assignment_text);
        descriptionText = root.findViewById(R.id.description_text);
        customerText = root.findViewById(R.id.customer_text);
        dateText = root.findViewById(R.id.date_text);
        extraInfoText = root.findViewById(R.id.extra_info_text);
        fragmentContainer = root.findViewById(R.id.fragmentContainer);
    }

    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
