/*
 * Defines a serializable item with a count, a label and a bind contract.
 */
package app

import java.io.Serializable

abstract class BindableItem : Serializable {
    abstract val count: Int
    abstract fun bind(
        cursor: BindingTarget,
        text: String,
        index: Int
    )

    abstract fun label(): String
}
