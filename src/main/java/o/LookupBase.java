/*
 * Base class whose only public constructor takes a Kotlin default-constructor marker.
 */
package o;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LookupBase {
  private LookupBase() { } /* NOP */

  public LookupBase(DefaultConstructorMarker marker) {
    this();
  }
}
