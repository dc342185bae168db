/*
 * Holds the views of one chat message, each looked up once by id in the constructor, with the root
 * itself serving as the card. No content is bound through data-binding variables: executeBindings
 * does nothing, hasPendingBindings always answers false and setVariable accepts no id, so callers
 * fill each view directly.
 */
package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvifen.festivalcommunity.R;

/**
 * Binding for layout item_chat, as a data-binding build generates it: one message of a ticket's
 * conversation (sender, title, date, text and its attachments).
 */
public class ItemChatBinding extends ViewDataBinding {
    public final CardView card;
    public final ImageView avatar;
    public final TextView senderName;
    public final TextView title;
    public final TextView date;
    public final TextView body;
    public final RecyclerView attachments;

    public ItemChatBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The cast requires the layout's root to be a CardView; any other root fails here with
        // ClassCastException.
        card = (CardView) root;
        avatar = root.findViewById(R.id.avatar);
        senderName = root.findViewById(R.id.sender_name);
        title = root.findViewById(R.id.title);
        date = root.findViewById(R.id.date);
        body = root.findViewById(R.id.body);
        // findViewById yields null for an id missing from the inflated layout, and that null stays
        // in the final field.
        attachments = root.findViewById(R.id.attachments);
    }

    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
