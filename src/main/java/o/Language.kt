/*
 * Two languages, each carrying an integer apiCode: ar is 1, en is 2.
 */
package o

enum class Language(val apiCode: Int) {
    ar(1), en(2)
}
