/*
 * Declares a named value made of an ordered list of named elements.
 */
package o;

import java.util.List;

public interface CompositeValue extends Named {
  List<Named> getElements();
}
