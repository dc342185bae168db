/*
 * Declares a Java array type that exposes its component type.
 */
package o;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;

public interface ArrayType extends JavaType {
  JavaType getComponentType();
}
