/*
 * Feeds a list of text items into a RecyclerView inside a dialog, binding each row's text, enabled
 * state, selector background, activated highlight and optional typeface. The selection lives in
 * the dialog's config map under activated_index rather than in the adapter: binding reads it to
 * mark the activated row, and submitActivatedItem consumes it by passing that item to the callback
 * and removing the key.
 */
package o;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class DialogItemsAdapter extends RecyclerView.Adapter
        implements DialogChoiceAdapter<CharSequence, TriFunction<? super AppDialog, ? super Integer, ? super CharSequence, ? extends UnitResult>> {
    AppDialog dialog;
    public List<? extends CharSequence> items;
    public int[] disabledPositions;
    public TriFunction<? super AppDialog, ? super Integer, ? super CharSequence, UnitResult> onItemActivated;
    boolean changed;

    public DialogItemsAdapter(AppDialog dialog, List<? extends CharSequence> items, int[] disabledIndices, boolean waitForPositiveButton, TriFunction<? super AppDialog, ? super Integer, ? super CharSequence, UnitResult> onSelection) {
        NullChecks.checkParameter(dialog, "");
        NullChecks.checkParameter(items, "");
        this.dialog = dialog;
        this.items = items;
        changed = false;
        onItemActivated = onSelection;
        // A null array becomes an empty one, so binding can search it directly and no row is
        // disabled.
        disabledPositions = disabledIndices == null ? new int[0] : disabledIndices;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int index) {
        ItemViewHolder lifecycle = (ItemViewHolder) holder;
        NullChecks.checkParameter(lifecycle, "");
        View rowView = lifecycle.rowView;
        NullChecks.checkValue(rowView, "");
        int[] disabled = this.disabledPositions;
        NullChecks.checkArray(disabled, "");
        // A row is disabled when the lookup finds its position in disabledPositions (a result of 0
        // or more), and enabled otherwise.
        rowView.setEnabled(!(IntArrays.indexOf(disabled, index) >= 0));
        CharSequence present = this.items.get(index);
        lifecycle.textView.setText(present);
        View backgroundView = lifecycle.rowView;
        NullChecks.checkValue(backgroundView, "");
        // A fresh selector background is built from the dialog on every bind.
        backgroundView.setBackground(SelectorDrawables.create(this.dialog));
        Object activated = this.dialog.config.get("activated_index");
        // A missing value, or a value of any other type under the key, counts as no activated row.
        Integer activatedIndex = activated instanceof Integer ? (Integer) activated : null;
        View activatedView = lifecycle.rowView;
        NullChecks.checkValue(activatedView, "");
        // Only the row whose position equals the stored index is activated, so rebinding after the
        // index changes moves the highlight.
        activatedView.setActivated(activatedIndex != null && activatedIndex.intValue() == index);
        // Without a dialog typeface, the text view keeps its current one.
        if (this.dialog.typeface != null) {
            lifecycle.textView.setTypeface(this.dialog.typeface);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NullChecks.checkParameter(parent, "");
        LayoutHelper instance = LayoutHelper.INSTANCE;
        // The row layout is inflated with the dialog's context, and the holder is given this
        // adapter.
        ItemViewHolder lifecycle = new ItemViewHolder(
                LayoutHelper.inflate(parent, this.dialog.context, 2131493017),
                this);
        // Text colour is resolved from the given theme attribute once, when the holder is created,
        // not on each bind.
        LayoutHelper.applyTextColor(LayoutHelper.INSTANCE, lifecycle.textView, this.dialog.context,
                Integer.valueOf(2130969217));
        return lifecycle;
    }

    // Passes the activated item to the callback and clears the stored index.
    @Override
    public void submitActivatedItem() {
        Object object = this.dialog.config.get("activated_index");
        if (!(object instanceof Integer)) {
            object = null;
        }
        // If no integer index is stored, nothing is called or removed.
        if (object != null) {
            Integer activatedIndex = (Integer) object;
            if (this.onItemActivated != null) {
                this.onItemActivated.invoke(this.dialog, activatedIndex, this.items.get(activatedIndex.intValue()));
            }
            // The key is removed even when no callback is set, so a second call does nothing until
            // a new index is stored.
            this.dialog.config.remove("activated_index");
        }
    }
}
