package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout visit_checker_list_item (a row of VisitCheckerListAdapter: an action's name), as a data-binding build generates it.
 */
public class VisitCheckerListItemBinding extends BaseBinding {
    public final TextView nameText;

    public VisitCheckerListItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        nameText = root.findViewById(com.dalvifen.festivalcommunity.R.id.text_name);
    }
}
