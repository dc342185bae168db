/*
 * Wraps presenter.showLoading as a no-argument function, passing null for all three arguments.
 */
package o

class ShowLoadingCallback(private val presenter: ImageLoadPresenter) : () -> Unit {
    override fun invoke() {
        presenter.showLoading(null, null, null)
    }
}
