/*
 * Transition set that runs three transitions in order: views fade out, then their bounds change,
 * then views fade in.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

public final class ObservableFloatView extends TransitionSet {

  public ObservableFloatView() {
    init();
  }

  public ObservableFloatView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    init();
  }

  private void init() {
    // 1 selects sequential ordering, so each transition starts only after the previous one ends.
    setOrdering(1);
    addTransition(new Fade(2))
        .addTransition(new ChangeBounds())
        .addTransition(new Fade(1));
  }
}
