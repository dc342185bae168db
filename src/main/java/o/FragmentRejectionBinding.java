package o;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.melmevik.basemodel.project_base.views.MyButton;
import com.melmevik.basemodel.project_base.views.MyTextInputLayout;

/**
 * Binding base of the rejection form (fragment_rejection): the scroll view, the reason field and
 * the submit button. o.PendingResultUtil binds them to a RejectionViewModel; it observes two
 * fields (local id 0 the error LiveData, 1 the reason text).
 */
public abstract class FragmentRejectionBinding extends ViewDataBinding {

    public final MyButton button;
    public final MyTextInputLayout layout;
    public final NestedScrollView scrollView;

    protected RejectionViewModel viewModel;

    protected FragmentRejectionBinding(Object _bindingComponent, View _root
            , MyButton button
            , MyTextInputLayout layout
            , NestedScrollView scrollView
    ) {
        super(_bindingComponent, _root, 2);
        this.button = button;
        this.layout = layout;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(RejectionViewModel viewModel);

    public RejectionViewModel getViewModel() {
        return viewModel;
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
            setViewModel((RejectionViewModel) variable);
            return true;
        }
        return false;
    }
}
