package o;

import android.graphics.Typeface;

/**
 * Hands a typeface to the callback unless cancelled is set first. Both result paths deliver, and
 * neither sets cancelled.
 */
public final class TypefaceResultCallback extends SearchIntents {
    public boolean cancelled;

    private final Typeface typeface;

    private final Callback callback;

    public interface Callback {

        void onTypefaceLoaded(Typeface typeface);
    }

    public TypefaceResultCallback(Callback callback, Typeface typeface) {
        this.typeface = typeface;
        this.callback = callback;
    }

    /**
     * The reason code is ignored. The typeface given at construction is delivered instead.
     */
    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(int reason) {
        Typeface oldTypeface = typeface;
        if (!cancelled) {
            callback.onTypefaceLoaded(oldTypeface);
        }
    }

    @Override
    public final void RemoteActionCompatParcelizer(Typeface typeface, boolean b) {
        if (!cancelled) {
            callback.onTypefaceLoaded(typeface);
        }
    }
}
