package o;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmevik.basemodel.project_base.views.MyRecyclerView;

/**
 * Binding holding a single recycler view driven by a ListViewModel.
 */
public abstract class RecyclerListItemBinding extends ViewDataBinding {
    protected UnitsViewModel viewModel;
    public final MyRecyclerView recyclerView;

    protected RecyclerListItemBinding(Object bindingComponent, View root, MyRecyclerView recyclerView) {
        // One observed slot, index 0, is available to the subclass.
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(UnitsViewModel viewModel);

    /** The view model last set (with setViewModel, the viewModel property the units screen sets). */
    public UnitsViewModel getViewModel() {
        return viewModel;
    }
}
