/*
 * Runs a Runnable just before a view's next draw by registering itself as both a pre-draw listener
 * and an attach-state listener. The first pre-draw or detach removes both registrations, so later
 * draws don't run it again. Static helpers return a context's application context, hash bytes into
 * URL-safe Base64, and rebuild strings from character data; they update shared counters modulo
 * 128, and decode uses DecoderState's scratch fields under its lock. A nested pool keeps up to 256
 * reusable instances in last-in, first-out order.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PreDrawCallback implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    // Subtracted from every character in decode().
    private static int decodeOffset = 145;
    // Branch counters; counter always stays even and nextCounter odd, so the null dereferences below are never reached.
    private static int nextCounter = 1;
    private static int counter;
    private View view;
    private ViewTreeObserver viewTreeObserver;

    private Runnable runnable;

    /**
     * Rejects null arguments, then registers the new instance on the view's current observer and
     * as an attach listener; the caller needs no further calls for the runnable to fire.
     */
    public static PreDrawCallback ensureInitialized(View view, Runnable runnable) {
        PreDrawCallback lifecycle;
        if (view == null) {
            throw new NullPointerException("view == null");
        } else if (runnable == null) {
            throw new NullPointerException("runnable == null");
        } else {
            lifecycle = new PreDrawCallback(view, runnable);
            view.getViewTreeObserver().addOnPreDrawListener(lifecycle);
            view.addOnAttachStateChangeListener(lifecycle);
        }
        return lifecycle;
    }

    private PreDrawCallback(View view, Runnable runnable) {
        this.view = view;
        // The observer is kept so removal can target the one the listener was added to; it is
        // refreshed on attach because a view's observer can change when it is attached to a
        // window.
        viewTreeObserver = view.getViewTreeObserver();
        this.runnable = runnable;
    }

    @Override
    public boolean onPreDraw() {
        // Listeners are removed before running, so a runnable that causes another draw doesn't
        // re-enter this callback.
        removeListeners();
        runnable.run();
        // Returning true lets the current draw go ahead.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View attachedView) {
        viewTreeObserver = attachedView.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View detachedView) {
        // Detaching before the first draw drops both registrations without running the runnable.
        removeListeners();
    }

    private void removeListeners() {
        // A dead observer rejects listener changes with an IllegalStateException, so the view's
        // current observer is used instead.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
    }

    /**
     * Leaves the view, observer and runnable null; only ensureInitialized produces an instance
     * wired to a view.
     */
    public PreDrawCallback() {}

    /**
     * Returns the application context when the context has one, and otherwise the context itself;
     * the counter arithmetic chooses between branches that fetch the same value.
     */
    public static Context getAppContext(Context context) {
        int step = counter + 53;
        // The modulo keeps the shared counters within 0 to 127.
        nextCounter = step % 128;
        Context applicationContext;
        if (step % 2 == 0) {
            applicationContext = context.getApplicationContext();
            int length = ((Object[]) null).length;
            if (applicationContext != null) {
                step = counter + 57;
                nextCounter = step % 128;
                return applicationContext;
            }
        } else {
            applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                step = counter + 57;
                nextCounter = step % 128;
                return applicationContext;
            }
        }
        step = nextCounter + 37;
        counter = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
            return context;
        }
        return context;
    }

    /**
     * Hashes the input with the algorithm whose name decode builds, and returns an empty string if
     * that algorithm is unavailable.
     */
    public static String digestToBase64(byte[] input) {
        int step = nextCounter + 39;
        counter = step % 128;
        try {
            // Color.rgb(0, 0, 0) is -16777216, so the first argument gives decode a rotation of 6.
            MessageDigest digest = MessageDigest.getInstance(decode(-16777210 - Color.rgb(0, 0, 0),
                    ExpandableListView.getPackedPositionChild(0L) + 206,
                    new char[]{}, true,
                    7 - (ViewConfiguration.getTouchSlop() >> 8)).intern());

            digest.update(input);
            String encoded = Base64.encodeToString(digest.digest(),
                    Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
            step = counter + 105;
            nextCounter = step % 128;
            if (step % 2 == 0) {
                ((PreDrawCallback) null).superHashCode();
            }
            return encoded;
        } catch (final NoSuchAlgorithmException e) {
            return "";
        }
    }

    // Shifts, rotates and optionally reverses the characters; the shared scratch state is guarded by DecoderState.lock.
    private static String decode(int rotate, int delta, char[] data, boolean reverse, int length) {
        String result;
        synchronized (DecoderState.lock) {
            char[] chars = new char[length];
            DecoderState.index = 0;
            while (DecoderState.index < length) {
                DecoderState.current = data[DecoderState.index];
                // Each char becomes the data char plus delta minus decodeOffset; for example, with
                // delta 205 and offset 145, a char of 100 becomes 160.
                chars[DecoderState.index] = (char) (DecoderState.current + delta);
                chars[DecoderState.index] -= decodeOffset;
                DecoderState.index++;
            }
            // Rotation moves the first rotate chars to the end, so abcdef with 2 becomes cdefab; a
            // rotation larger than length makes arraycopy throw.
            if (rotate > 0) {
                DecoderState.rotation = rotate;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - DecoderState.rotation, DecoderState.rotation);
                System.arraycopy(copy, DecoderState.rotation, chars, 0, length - DecoderState.rotation);
            }
            // Reversal follows rotation, so cdefab becomes bafedc.
            if (reverse) {
                char[] reversed = new char[length];
                DecoderState.index = 0;
                while (DecoderState.index < length) {
                    reversed[DecoderState.index] = chars[length - DecoderState.index - 1];
                    DecoderState.index++;
                }
                chars = reversed;
            }
            result = new String(chars);
        }
        return result;
    }

    /**
     * A fixed-capacity stack: release pushes, and acquire pops the most recently released instance
     * and nulls its slot so the pool stops referencing it.
     */
    public static final class SimplePool<T> implements Pool<T> {
        private final Object[] pool = new Object[256];
        private int size;

        @Override
        @SuppressWarnings("unchecked")
        public T acquire() {
            if (size > 0) {
                int lastPooledIndex = size - 1;
                T instance = (T) pool[lastPooledIndex];
                pool[lastPooledIndex] = null;
                size = lastPooledIndex;
                return instance;
            } else {
                // An empty pool returns null, so the caller must create a new instance.
                return null;
            }
        }

        @Override
        public boolean release(T instance) {
            // Once 256 instances are held, release refuses and returns false, leaving the instance
            // with the caller.
            if (size < pool.length) {
                pool[size] = instance;
                size++;
                return true;
            }
            return false;
        }

        @Override
        public void releaseAll(T[] elements, int elementsSize) {
            // elementsSize is clamped to the array length; elements beyond the pool's free space
            // are skipped without notice, and no duplicate check is made.
            if (elementsSize > elements.length) {
                elementsSize = elements.length;
            }
            for (int i = 0; i < elementsSize; i++) {
                T element = elements[i];
                if (size < pool.length) {
                    pool[size] = element;
                    size++;
                }
            }
        }
    }

    /**
     * Object-pool contract as SimplePool fulfils it: acquire returns a pooled instance or null,
     * release reports whether the instance was kept, and releaseAll adds an array's first
     * elementsSize entries.
     */
    public interface Pool<T> {
        T acquire();

        boolean release(T instance);

        void releaseAll(T[] elements, int elementsSize);
    }

    /**
     * Calls the inherited hashCode directly, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
