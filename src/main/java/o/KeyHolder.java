/*
 * Base class whose only public constructor takes a Kotlin default-constructor marker.
 */
package o;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class KeyHolder {
  private KeyHolder() { } /* NOP */

  public KeyHolder(DefaultConstructorMarker marker) {
    this();
  }
}
