/*
 * On each check result, compares the expected and actual values. When they differ, it packs the
 * pair into a MismatchInfo and passes it, with this reporter's code, to a method found by
 * reflection through ClassResolver. Any Throwable raised on that path is rethrown unchecked
 * through sneakyThrow. Reflective failures are first unwrapped to their cause.
 */
package o;

import android.graphics.Color;
import android.media.AudioTrack;
import android.view.ViewConfiguration;
import android.widget.Toast;

import java.util.List;

public class MismatchReporter implements ValueCheck.Listener {
    private final int code;

    public MismatchReporter(int code) {
        this.code = code;
    }

    @Override
    public void onChecked(CheckResult result) {
        try {
            int expected = result.expected();
            int actual = result.actual();
            if (actual != expected) {
                MismatchInfo info = new MismatchInfo(actual, expected, 2);
                // Moves the upper 32 bits of the encoded info into the low half and sets bit 33;
                // an upper half of 5 gives 0x200000005.
                long packed = info.encoded() >> 32 & 0xffffffffL | 0x200000000L;
                Object target;
                try {
                    target = ((Class) ClassResolver.resolve((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), 6 - (ViewConfiguration.getJumpTapTimeout() >> 16), 12 - Color.blue(0))).getMethod("MediaBrowserCompat$CustomActionResultReceiver", null).invoke(null, null);
                } catch (Throwable th) {
                    // Reflective invoke wraps the callee's exception, so the cause is rethrown to
                    // surface the original error.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int code = this.code;
                List<String> details = info.details();
                try {
                    // Argument order matches the looked-up signature (int, long, List, String);
                    // the String slot is passed as null.
                    Object[] args = new Object[4];
                    args[3] = null;
                    args[2] = details;
                    args[1] = packed;
                    args[0] = code;
                    char key = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    float maxVolume = AudioTrack.getMaxVolume();
                    ((Class) ClassResolver.resolve(key, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 5, 6 - (android.os.Process.getThreadPriority(0) + 20 >> 6))).getMethod("read", int.class, long.class, List.class, String.class).invoke(target, args);
                } catch (Throwable th2) {
                    Throwable cause2 = th2.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw th2;
                }
                int[] values = new int[actual];
                int lastIndex = actual - 1;
                values[lastIndex] = 1;
                // actual * (actual - 1) is always even, so the index is -1 and this always throws
                Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked Throwables escape onChecked, which declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown unchanged; the RuntimeException
     * return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
