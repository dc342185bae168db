/*
 * Binds a layout holding one MyRecyclerView, kept in a public final field, with a
 * ListenersViewModel set through an abstract setter.
 */
package o;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmevik.basemodel.project_base.views.MyRecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    protected ListenersViewModel viewModel;
    public final MyRecyclerView recyclerView;

    protected RecyclerBaseBinding(Object bindingComponent, View root, MyRecyclerView recyclerView) {
        // One observable local field is tracked by the base class.
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(ListenersViewModel viewModel);
}
