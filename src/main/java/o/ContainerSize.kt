/*
 * Declares two container sizing values, MATCH_PARENT and WRAP_CONTENT, carrying no extra data.
 */
package o

enum class ContainerSize {
    MATCH_PARENT,

    WRAP_CONTENT
}
