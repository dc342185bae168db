package o;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import model.ServiceTicket;

/**
 * Binding for layout item_ticket, as a data-binding build generates it: one row of My Tickets
 * (number, status in its colour, request type, service or complaint type and sub-type; the
 * adapter writes the last update date); a tap opens the ticket's details through the list's view model.
 */
public class ItemTicketBinding extends ViewDataBinding {
    public final View cardView;
    public final TextView numberView;
    public final TextView statusView;
    public final TextView typeView;
    public final TextView serviceView;
    public final TextView dateView;
    private ListenersViewModel mViewModel;
    private ServiceTicket mTicket;
    private long mDirtyFlags = 1;
    private final ColorStateList mStatusColors;

    public ItemTicketBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        cardView = root;
        numberView = root.findViewById(R.id.tv_ticket_number);
        statusView = root.findViewById(R.id.tv_ticket_status);
        mStatusColors = statusView.getTextColors();
        typeView = root.findViewById(R.id.tv_request_type);
        serviceView = root.findViewById(R.id.tv_service_type);
        dateView = root.findViewById(R.id.tv_ticket_date);
        cardView.setOnClickListener(view -> {
            ListenersViewModel viewModel = mViewModel;
            ServiceTicket ticket = mTicket;
            if (viewModel != null && ticket != null) {
                viewModel.getContextProvider().openTicketDetails(ticket.getTicketId(), ticket.getTicketNumber());
            }
        });
    }

    public void setViewModel(ListenersViewModel viewModel) {
        mViewModel = viewModel;
    }

    /** Shows a ticket in the row; the texts are set at once, so a caller may overwrite one right after. */
    public void bind(ServiceTicket ticket) {
        mTicket = ticket;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ServiceTicket ticket = mTicket;
        if (ticket == null) return;
        numberView.setText("#" + ticket.getTicketNumber());
        statusView.setText(ticket.getTicketStatus().getName());
        try {
            statusView.setTextColor(Color.parseColor(ticket.getTicketStatus().getColor()));
        } catch (IllegalArgumentException unknownColor) {
            // a status without a colour takes the row's default text colour
            statusView.setTextColor(mStatusColors);
        }
        typeView.setText(ticket.getRequestTypeName());
        String subType = ticket.getServiceComplaintSubTypeName();
        serviceView.setText(subType.isEmpty() ? ticket.getServiceComplaintTypeName()
                : ticket.getServiceComplaintTypeName() + " - " + subType);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        return false;
    }
}
