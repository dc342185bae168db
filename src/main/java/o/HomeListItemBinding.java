package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.bumptech.glide.Glide;
import com.dalvifen.festivalcommunity.R;

/**
 * Binding for layout home_list_item, as a data-binding build generates it: one home tile (the
 * service's icon from the server and its name); a tap opens the tile's screen through the list
 * loader (reportAndNavigate with the tile's fragment and name).
 */
public class HomeListItemBinding extends RebindingBinding {
    public final View card;
    public final ImageView icon;
    public final TextView name;
    private AssetPackSyncer<MapUtils> navigator;
    private MapUtils item;

    public HomeListItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        card = root;
        icon = root.findViewById(R.id.tileIcon);
        name = root.findViewById(R.id.tileName);
        root.setTag(R.id.dataBinding, this);
        card.setOnClickListener(view -> {
            if (navigator != null && item != null && item.getViewId() != null) {
                navigator.reportAndNavigate(item.getViewId().createFragment(),
                        item.getViewName() == null ? "" : item.getViewName());
            }
        });
    }

    public void setNavigator(AssetPackSyncer<MapUtils> navigator) {
        this.navigator = navigator;
    }

    public void bindItem(MapUtils item) {
        this.item = item;
        requestRebind();
    }

    @Override
    protected void bind() {
        if (item == null) return;
        name.setText(item.getViewName());
        String url = item.getViewIconUrl();
        if (url != null && !url.isEmpty()) {
            Glide.with(icon).load(url).into(icon);
        } else {
            icon.setImageResource(R.drawable.ic_placeholder);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
