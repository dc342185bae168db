/*
 * Groups ViewPropertyAnimatorCompat animators so they start and cancel together, with one optional
 * duration, interpolator and listener pushed onto each animator at start. While isStarted is true,
 * add and the setters ignore their calls, so configuration must come before start. The anonymous
 * proxy listener counts ends across all animators and reports one start and one end to the outer
 * listener, then clears isStarted; cancel also clears it.
 */
package o;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class AnimationSet {
    final ArrayList<ViewPropertyAnimatorCompat> animators = new ArrayList<>();
    /**
     * -1 means leave each animator's own duration; any value of 0 or more, including 0, overrides
     * every animator's duration at start.
     */
    private long duration = -1;
    private Interpolator interpolator;
    private boolean isStarted;
    ViewPropertyAnimatorListener listener;
    // Reports the start once and the end only after every animator has ended.
    private final ViewPropertyAnimatorListenerAdapter proxyListener = new ViewPropertyAnimatorListenerAdapter() {
        private int endCount = 0;
        private boolean proxyStarted = false;

        @Override
        public void onAnimationEnd(View view) {
            int i = this.endCount + 1;
            this.endCount = i;
            // With three animators, ends arrive as counts 1, 2 and 3, and only the third matches
            // size() and fires the outer end; reset then returns the count to 0 so the set can run
            // again.
            if (i == AnimationSet.this.animators.size()) {
                if (AnimationSet.this.listener != null) {
                    AnimationSet.this.listener.onAnimationEnd(null);
                }
                reset();
            }
        }

        void reset() {
            this.endCount = 0;
            this.proxyStarted = false;
            AnimationSet.this.resetStarted();
        }

        @Override
        public void onAnimationStart(View view) {
            if (!this.proxyStarted) {
                this.proxyStarted = true;
                if (AnimationSet.this.listener != null) {
                    AnimationSet.this.listener.onAnimationStart(null);
                }
            }
        }
    };

    public AnimationSet add(ViewPropertyAnimatorCompat animator) {
        if (!this.isStarted) {
            this.animators.add(animator);
        }
        return this;
    }

    /**
     * The delay uses the first animator's duration at call time, so a 300 ms first animator makes
     * next begin 300 ms later; a later setDuration replaces durations at start but leaves this
     * delay as computed here.
     */
    public AnimationSet playSequentially(ViewPropertyAnimatorCompat animator, ViewPropertyAnimatorCompat next) {
        this.animators.add(animator);
        next.setStartDelay(animator.getDuration());
        this.animators.add(next);
        return this;
    }

    public void start() {
        if (!this.isStarted) {
            Iterator<ViewPropertyAnimatorCompat> it = this.animators.iterator();
            while (it.hasNext()) {
                ViewPropertyAnimatorCompat animator = it.next();
                if (this.duration >= 0) {
                    animator.setDuration(this.duration);
                }
                if (this.interpolator != null) {
                    animator.setInterpolator(this.interpolator);
                }
                // The proxy is attached only when a listener is set, so without one the set never
                // hears of ends and isStarted clears only through cancel.
                if (this.listener != null) {
                    animator.setListener(this.proxyListener);
                }
                animator.start();
            }
            this.isStarted = true;
        }
    }

    void resetStarted() {
        this.isStarted = false;
    }

    public void cancel() {
        if (this.isStarted) {
            Iterator<ViewPropertyAnimatorCompat> it = this.animators.iterator();
            while (it.hasNext()) {
                it.next().cancel();
            }
            this.isStarted = false;
        }
    }

    public AnimationSet setDuration(long duration) {
        if (!this.isStarted) {
            this.duration = duration;
        }
        return this;
    }

    public AnimationSet setInterpolator(Interpolator interpolator) {
        if (!this.isStarted) {
            this.interpolator = interpolator;
        }
        return this;
    }

    public AnimationSet setListener(ViewPropertyAnimatorListener listener) {
        if (!this.isStarted) {
            this.listener = listener;
        }
        return this;
    }
}
