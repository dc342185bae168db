/*
 * Declares a singleton with no members, so it carries no state or behaviour.
 */
package app

object EmptyObject {
}
