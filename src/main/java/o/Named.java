/*
 * Declares the base type for elements identified by a Kotlin name.
 */
package o;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface Named {
  Name getName();
}
