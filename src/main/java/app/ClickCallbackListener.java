package app;

import android.view.View;

/**
 * A view's click listener that hands the click to its binding with the source id it was made with, so one
 * binding can tell its clickable views apart.
 */
public final class ClickCallbackListener implements View.OnClickListener {
    private final Listener listener;
    private final int sourceId;

    public ClickCallbackListener(Listener listener, int sourceId) {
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
