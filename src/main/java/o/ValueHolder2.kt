/*
 * Read-only holder exposing a single value of type T.
 */
package o

interface ValueHolder2<T> {
    val value: T
}
