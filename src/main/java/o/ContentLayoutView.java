/*
 * Circular-reveal frame layout with no behavior of its own; both constructors only pass the
 * context and attributes up to the parent class.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;

@Deprecated
public final class ContentLayoutView extends CircularRevealFrameLayout {

  public ContentLayoutView(Context context) {
    // Passes null attributes, so the two-argument constructor is the single path to the parent.
    this(context, null);
  }

  public ContentLayoutView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }
}
