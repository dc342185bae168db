/*
 * Declares two constants, Employee and Client, with an empty companion object.
 */
package o

public enum class Asserts {
    Employee(),

    Client();

    public companion object
}
