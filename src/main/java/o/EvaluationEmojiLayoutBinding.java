package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvifen.festivalcommunity.R;

/**
 * Binding for layout evaluation_emoji_layout (a merge layout: several root views), as a data-binding
 * build generates it: a survey's emoji row with its title, required mark and error.
 */
public class EvaluationEmojiLayoutBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvRequired;
    public final RecyclerView rvEmotes;
    public final TextView tvError;

    public EvaluationEmojiLayoutBinding(DataBindingComponent component, View[] roots) {
        super(component, roots[0], 0);
        tvTitle = find(roots, R.id.tv_title);
        tvRequired = find(roots, R.id.tv_required);
        rvEmotes = find(roots, R.id.rv_emotes);
        tvError = find(roots, R.id.tv_error);
    }

    /** Inflates the layout into parent (its views become parent's last children) and binds them. */
    public static EvaluationEmojiLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        int before = parent.getChildCount();
        inflater.inflate(R.layout.evaluation_emoji_layout, parent, true);
        View[] roots = new View[parent.getChildCount() - before];
        for (int i = 0; i < roots.length; i++) roots[i] = parent.getChildAt(before + i);
        return new EvaluationEmojiLayoutBinding(null, roots);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View[] roots, int id) {
        for (View root : roots) {
            View view = root.findViewById(id);
            if (view != null) return (T) view;
        }
        return null;
    }

    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
