/*
 * Describes a Java element that carries annotations, can look one up by fully qualified name and
 * reports javadoc deprecation.
 */
package o;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface AnnotatedElement extends JavaElement {
  Collection<AnnotationDescriptor> getAnnotations();

  AnnotationDescriptor findAnnotation(FqName fqName);

  boolean isDeprecatedInJavaDoc();
}
