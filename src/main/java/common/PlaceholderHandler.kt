package common

/**
 * A paging adapter that can show a trailing progress row (the placeholder) while more items load.
 */
interface PlaceholderHandler {
    fun showPlaceholder(enabled: Boolean, notifyDataSetChanged: Boolean, visibility: ((isVisible: Boolean) -> Unit)?)

    fun onStateChanged(state: AdapterState)

    /**
     * MyRecyclerView's loading state for a paging adapter: the trailing progress row is shown or
     * removed, then onFinish is told whether it is shown.
     */
    fun setLoading(showLoading: Boolean, animate: Boolean, onFinish: (showed: Boolean) -> Unit) {
        showPlaceholder(showLoading, true, null)
        onFinish(showLoading)
    }
}
