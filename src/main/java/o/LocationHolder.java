/*
 * Declares an object that reports its own location information.
 */
package o;

public interface LocationHolder {
  LocationInfo getLocation();
}
