/*
 * Declares a named value that holds a nested annotation.
 */
package o;

public interface NamedAnnotation extends Named {
  AnnotationDescriptor getAnnotation();
}
