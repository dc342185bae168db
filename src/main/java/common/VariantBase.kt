/*
 * Declares variant(), which each subclass implements to return a VariantBase.
 */
package common

abstract class VariantBase(): AbstractBase() {
    abstract fun variant(): VariantBase
}
