package o;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalvifen.festivalcommunity.R;

/** Binding for layout item_emote, as a data-binding build generates it: one emoji of a survey's row. */
public class ItemEmoteBinding extends ViewDataBinding {
    public final ImageView emoteImage;

    public ItemEmoteBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        emoteImage = root.findViewById(R.id.emote_image);
    }

    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
