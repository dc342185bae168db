/*
 * Holds animation state as public fields: a list of pending entries, each pairing a state array
 * with its ValueAnimator, the current entry, and the running animator.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimationTracker {
    public final ArrayList<Entry> pending = new ArrayList<>();
    public Entry current = null;
    public ValueAnimator animator = null;
    public final Animator.AnimatorListener listener = new AnimatorListenerAdapter() {
        @Override
        public final void onAnimationEnd(Animator animator) {
            // Clears the field only if the ending animator is still the one stored, so a newer
            // animator assigned meanwhile is kept.
            if (AnimationTracker.this.animator == animator) {
                AnimationTracker.this.animator = null;
            }
        }
    };

    public static final class Entry {
        public final ValueAnimator animator;
        public final int[] states;

        public Entry(int[] states, ValueAnimator valueAnimator) {
            this.states = states;
            this.animator = valueAnimator;
        }
    }

    public AnimationTracker() {
    }
}
