package model

/**
 * An item of the app's drop-down lists (spinner values, options, units): it shows as its
 * toString() and hands out copies of itself.
 */
abstract class CopyableModel {
    abstract fun copy(): CopyableModel
}
