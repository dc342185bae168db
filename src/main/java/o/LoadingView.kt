package o

/**
 * A view that can show and hide its own loading state.
 */
interface LoadingView {
    fun setLoading(showLoading: Boolean, animate: Boolean, onFinish: (showed: Boolean) -> Unit)
    fun bind(column: ViewColumn)
}
