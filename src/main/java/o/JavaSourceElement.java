/*
 * Declares a source element that points back to its Java element.
 */
package o;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

public interface JavaSourceElement extends SourceElement {
  JavaElement getJavaElement();
}
