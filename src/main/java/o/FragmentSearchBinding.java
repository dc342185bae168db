package o;

import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvifen.festivalcommunity.R;

/**
 * Binding for layout fragment_search, as a data-binding build generates it: the search screen's
 * toolbar (holding the query field) and its result list; the screen sets its view model.
 */
public class FragmentSearchBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final EditText searchField;
    public final RecyclerView recyclerView;
    private ViewModel viewModel;

    public FragmentSearchBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        searchField = root.findViewById(R.id.search_field);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public ViewModel getViewModel() { return viewModel; }

    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; }

    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
