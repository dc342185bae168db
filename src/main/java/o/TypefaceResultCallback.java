/*
 * Forwards the result of a font retrieval to a Callback. On success it passes the retrieved
 * typeface, on failure it passes the fallback typeface given at construction, and once cancelled
 * is true it passes neither.
 */
package o;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TypefaceResultCallback extends TextAppearanceFontCallback {
    /**
     * Public and mutable, and setting it to true suppresses every later delivery to the callback.
     */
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

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // The failure reason is ignored, and the fallback typeface is delivered in its place.
        Typeface oldTypeface = typeface;
        if (!cancelled) {
            callback.onTypefaceLoaded(oldTypeface);
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean b) {
        if (!cancelled) {
            callback.onTypefaceLoaded(typeface);
        }
    }
}
