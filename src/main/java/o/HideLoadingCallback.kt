/*
 * Wraps presenter.hideLoading as a no-argument function, passing null for all three arguments.
 */
package o

class HideLoadingCallback(private val presenter: ImageLoadPresenter) : () -> Unit {
    override fun invoke() {
        presenter.hideLoading(null, null, null)
    }

}
