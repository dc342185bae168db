/*
 * Four start modes, with no behaviour of their own.
 */
package o

enum class StartMode {
  DEFAULT, LAZY, ATOMIC, UNDISPATCHED
}
