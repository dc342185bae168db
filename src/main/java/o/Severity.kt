/*
 * Three plain enum constants with no fields or behaviour.
 */
package o

enum class Severity {
    WARNING, ERROR, HIDDEN
}
