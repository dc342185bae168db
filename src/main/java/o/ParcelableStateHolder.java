package o;

import android.os.Parcelable;

/**
 * saveState writes the holder's state out as a Parcelable, and restoreState reads it back in.
 */
public interface ParcelableStateHolder {
    void restoreState(Parcelable state);

    Parcelable saveState();
}
