package o;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout fragment_visit_checker (VisitCheckerFragment), as a data-binding build generates it:
 * the list of the visit checker's actions, and the flow (loadContract) they belong to.
 */
public class FragmentVisitCheckerBinding extends BaseBinding {
    public final RecyclerView recyclerView;
    protected ScanFlow loadContract;

    public FragmentVisitCheckerBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(com.dalvifen.festivalcommunity.R.id.recycler_view);
    }

    public ScanFlow getLoadContract() {
        return loadContract;
    }

    public void setLoadContract(ScanFlow loadContract) {
        this.loadContract = loadContract;
    }
}
