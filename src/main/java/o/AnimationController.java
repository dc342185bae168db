/*
 * Contract for an animation tied to an ExtendedFloatingActionButton: it supplies listeners and an
 * AnimatorSet, receives start, end and cancel notifications, can apply its result at once, and
 * takes a change callback.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;

public interface AnimationController {

    List<Animator.AnimatorListener> getListeners();

    void onAnimationStart(Animator animator);

    int getDefaultAnimationResource();

    boolean shouldCancel();

    void onAnimationEnd();

    void onAnimationCancel();

    AnimatorSet createAnimator();

    void performNow();

    void setCallback(ExtendedFloatingActionButton.OnChangedCallback callback);
}
