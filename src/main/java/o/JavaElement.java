/*
 * Declares an empty base type for every Java structure element here.
 */
package o;

public interface JavaElement { }
