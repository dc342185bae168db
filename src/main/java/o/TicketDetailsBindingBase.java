package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvifen.festivalcommunity.R;

/**
 * Binding base of the ticket details host (fragment_ticket_details_parent): the header card with
 * its toggle, arrow and texts, the collapsible details group, and the pull-to-refresh around the
 * child's container. The Impl hands over the views it maps; the pull-to-refresh, which it maps but
 * does not hand over, is found from the root.
 */
public abstract class TicketDetailsBindingBase extends ViewDataBinding {

    public final HeaderView toggleDetailsButton;
    public final ImageView expandArrow;
    public final Group detailsGroup;
    public final TextView ticketNumberText;
    public final TextView createdAtText;
    public final TextView assignmentText;
    public final TextView descriptionText;
    public final TextView customerText;
    public final TextView dateText;
    public final TextView extraInfoText;
    public final SwipeRefreshLayout swipeRefresh;
    protected final ConstraintLayout rootLayout;
    protected final TextView statusText;

    protected TicketDetailsBindingBase(Object _bindingComponent, View _root
            , CardView wrapper
            , Group detailsGroup
            , ImageView expandArrow
            , ConstraintLayout rootLayout
            , HeaderView toggleDetailsButton
            , TextView customerText
            , TextView createdAtText
            , TextView statusText
            , TextView dateText
            , TextView descriptionText
            , TextView extraInfoText
            , TextView ticketNumberText
            , TextView assignmentText
    ) {
        super(_bindingComponent, _root, 0);
        this.toggleDetailsButton = toggleDetailsButton;
        this.expandArrow = expandArrow;
        this.detailsGroup = detailsGroup;
        this.ticketNumberText = ticketNumberText;
        this.createdAtText = createdAtText;
        this.assignmentText = assignmentText;
        this.descriptionText = descriptionText;
        this.customerText = customerText;
        this.dateText = dateText;
        this.extraInfoText = extraInfoText;
        this.swipeRefresh = _root.findViewById(R.id.swipe_refresh);
        this.rootLayout = rootLayout;
        this.statusText = statusText;
    }

    /** A change of the observed field localFieldId; true when it needs a rebind. */
    public abstract boolean RemoteActionCompatParcelizer(int localFieldId, int fieldId);

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return RemoteActionCompatParcelizer(localFieldId, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
