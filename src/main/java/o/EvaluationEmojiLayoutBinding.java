package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvifen.festivalcommunity.R;

/**
 * View references for evaluation_emoji_layout. The constructor assigns its TextView arguments in
 * order to title, subtitle and footer.
 */
public class EvaluationEmojiLayoutBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final TextView subtitleTextView;
    public final TextView titleTextView;
    public final TextView footerTextView;

    protected EvaluationEmojiLayoutBinding(Object object, View view, androidx.recyclerview.widget.RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        super(object, view, 0);
        this.recyclerView = recyclerView;
        this.titleTextView = textView;
        this.subtitleTextView = textView2;
        this.footerTextView = textView3;
    }

    public static EvaluationEmojiLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToParent is true, so the inflated root is added to viewGroup at once, using the
        // default binding component.
        return (EvaluationEmojiLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.evaluation_emoji_layout, viewGroup, true, DataBindingUtil.getDefaultComponent());
    }

    /** Built by the mapper from the merge layout's root views (the title row, the emoji list, the error). */
    public EvaluationEmojiLayoutBinding(Object object, View[] roots) {
        this(object, roots[0], find(roots, R.id.rv_emotes), find(roots, R.id.tv_title), find(roots, R.id.tv_required), find(roots, R.id.tv_error));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View[] roots, int id) {
        for (View root : roots) {
            View view = root.findViewById(id);
            if (view != null) return (T) view;
        }
        return null;
    }

    // No variables and no observed fields: nothing to bind, nothing pending.
    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
