package o;

import android.view.View;

/**
 * A binding's click listener that hands the click on with the id of the bound view it belongs to.
 */
public final class ClickBinder implements View.OnClickListener {
    private final Listener listener;
    private final int sourceId;

    public ClickBinder(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }

    /** The binding that handles the clicks. */
    public interface Listener {
        void onClick(int sourceId, View view);
    }
}
