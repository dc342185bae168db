/*
 * Declares a named value that refers to a Java type.
 */
package o;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;

public interface ReferenceHolder extends Named {
  JavaType getReferencedType();
}
