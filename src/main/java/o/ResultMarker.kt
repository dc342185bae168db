/*
 * Empty marker interface, covariant in R, carrying only its type parameter.
 */
package o

interface ResultMarker<out R>
