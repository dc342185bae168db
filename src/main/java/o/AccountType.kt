/*
 * Lists three account kinds, each carrying an integer code used by the API.
 */
package o

enum class AccountType(@JvmField val apiCode: Int) {
    SERVICE(1),
    COMPLAINT(2),
    GATE_PASS(3)
}
