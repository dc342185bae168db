/*
 * Three plain enum constants with no fields or behaviour of their own.
 */
package o

enum class LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
