/*
 * Declares location data made of a text and a position.
 */
package o;

import kotlin.reflect.jvm.internal.impl.incremental.components.Position;

public interface LocationInfo {
  String text();

  Position position();
}
