/*
 * Declares a lookup that turns a Java element into its source element.
 */
package o;

public interface SourceProvider {
  JavaSourceElement source(JavaElement javaElement);
}
