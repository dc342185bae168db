/*
 * Marker interface over the raw javax.inject Provider, adding no members.
 */
package o;

import javax.inject.Provider;

public interface StrokeProvider extends Provider {}
