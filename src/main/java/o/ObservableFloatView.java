package o;

import android.content.Context;
import android.util.AttributeSet;

public final class ObservableFloatView extends ElementSet {

  public ObservableFloatView() {
    init();
  }

  public ObservableFloatView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    init();
  }

  /**
   * Both constructors run this, so every instance gets mode 1 and elements in this order: mode 2,
   * basic, mode 1.
   */
  private void init() {
    setMode(1);
    addElement(new ModeElement(2))
        .addElement(new BasicElement())
        .addElement(new ModeElement(1));
  }
}
