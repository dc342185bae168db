/*
 * Resolves a Java class structure into a Kotlin class descriptor.
 */
package o;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;

public interface ClassResolver {
  ClassDescriptor resolveClass(JavaClass javaClass);
}
