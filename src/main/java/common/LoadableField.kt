package common

import o.ResourceText

/**
 * A form field whose choices are fetched: it shows the fetch's progress and failure, and hands out
 * the value picked in it.
 */
interface LoadableField {
    /** Shows the failed fetch's message (null: nothing to show). */
    fun showFetchError(field: ResourceText?)

    /** Shows (showAsLoaded true) or ends the loading state of the field. */
    fun showLoading(showAsLoaded: Boolean, isUiFlag: Boolean, updateUi: ((Boolean) -> Unit)?)

    /** The value picked in the field. */
    fun fieldValue(): Any?
}
