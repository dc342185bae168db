package o;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Logs a playback error of a one-shot player, then stops, resets and releases it.
 */
final class BeepErrorListener implements MediaPlayer.OnErrorListener {
    static final BeepErrorListener INSTANCE = new BeepErrorListener();

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.w(JavaMember.BeepManager.TAG, "Failed to beep " + what + ", " + extra);
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        return true;
    }
}
