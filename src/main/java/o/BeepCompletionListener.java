package o;

import android.media.MediaPlayer;

/**
 * Stops, resets and releases a one-shot player once its sound has played.
 */
final class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    static final BeepCompletionListener INSTANCE = new BeepCompletionListener();

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
