package app;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.melmevik.basemodel.project_base.views.MyButton;
import com.melmevik.basemodel.project_base.views.MyRecyclerView;

import o.ActionsViewModel;

/**
 * Binding base of the ticket details layout (fragment_ticket_details): the action button, the
 * scroll view that holds the chat list, the list, and the root. o.FragmentTicketDetailsBinding
 * binds the view model's chat list to them; its single observed field is at local id 0.
 */
public abstract class FirstPartyBinding extends ViewDataBinding {

    public final MyButton actionButton;
    public final NestedScrollView layout;
    public final MyRecyclerView recycler;
    protected final ConstraintLayout mSecondaryLayout;

    protected ActionsViewModel mViewModel;

    protected FirstPartyBinding(Object _bindingComponent, View _root
            , MyButton actionButton
            , NestedScrollView layout
            , MyRecyclerView recycler
            , ConstraintLayout mSecondaryLayout
    ) {
        super(_bindingComponent, _root, 1);
        this.actionButton = actionButton;
        this.layout = layout;
        this.recycler = recycler;
        this.mSecondaryLayout = mSecondaryLayout;
    }

    public abstract void setViewModel(ActionsViewModel viewModel);

    public ActionsViewModel getViewModel() {
        return mViewModel;
    }

    /** A change of the observed field localFieldId; true when it needs a rebind. */
    public abstract boolean RemoteActionCompatParcelizer(int localFieldId, int fieldId);

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return RemoteActionCompatParcelizer(localFieldId, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 9 is the viewModel variable, the id that setViewModel notifies.
        if (variableId == 9) {
            setViewModel((ActionsViewModel) variable);
            return true;
        }
        return false;
    }
}
