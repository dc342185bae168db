package o;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvifen.festivalcommunity.R;
import com.melmevik.basemodel.project_base.base.adapters.BaseAdapter;
import java.util.ArrayList;
import java.util.List;

/**
 * Binding for layout fragment_home, as a data-binding build generates it: the grid of home tiles,
 * which shows the list loader's items as they load (setupList).
 */
public class FragmentHomeBinding extends RebindingBinding {
    public final RecyclerView recycler;
    private AssetPackSyncer<MapUtils> handler;

    public FragmentHomeBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        recycler = root.findViewById(R.id.recycler);
        root.setTag(R.id.dataBinding, this);
    }

    /** Shows handler's items in the list's adapter whenever they change. */
    public void setupList(AssetPackSyncer<MapUtils> handler) {
        this.handler = handler;
        updateLiveDataRegistration(0, handler == null ? null : handler.getItems());
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bind() {
        if (handler == null) return;
        List<MapUtils> items = handler.getItems().getValue();
        RecyclerView.Adapter<?> adapter = recycler.getAdapter();
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter<MapUtils, ?>) adapter).setList(items == null ? null : new ArrayList<>(items));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return true;
    }
}
