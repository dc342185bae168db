package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout item_attached_file, as a data-binding build generates it: one attached file
 * (its preview, its name and the button that removes it).
 */
public class ItemAttachedFileBinding extends BaseBinding {
    public final ImageView previewView;
    public final TextView nameView;
    public final ImageView removeButton;

    public ItemAttachedFileBinding(DataBindingComponent component, View root) {
        super(component, root);
        previewView = root.findViewById(R.id.iv_attachment_preview);
        nameView = root.findViewById(R.id.tv_attachment_name);
        removeButton = root.findViewById(R.id.iv_attachment_remove);
    }
}
