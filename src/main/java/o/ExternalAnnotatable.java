/*
 * Declares an annotated element that reports whether it comes from external IDE annotations.
 */
package o;

public interface ExternalAnnotatable extends AnnotatedElement {
  boolean isIdeExternalAnnotation();
}
