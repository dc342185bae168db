package o

import app.DialogConfig
import app.SearchResultInterface
import app.SearchResultItem
import java.io.Serializable

/**
 * What a search dialog searches and what a pick does. It travels in the search screen's arguments,
 * so it is Serializable. excludedId: an id to drop from the results (see filterResults).
 */
abstract class SearchType(val excludedId: Int? = null) : Serializable {

    /** Called with the picked item; showDialog shows a confirm dialog, dismiss closes the search dialog. */
    abstract suspend fun handleSelection(
        resultInterface: SearchResultInterface,
        item: SearchResultItem?,
        showDialog: (DialogConfig) -> Unit,
        dismiss: () -> Unit,
        title: String,
        tag: String
    )

    /** One page of results for query (its name and page), read through the view model's repositories. */
    abstract suspend fun search(viewModel: ObjectWrapper, query: LifecycleDelegate): ApiResponse<SearchResponse>

    /** The results as the list shows them; by default unchanged. */
    open fun filterResults(response: SearchResponse): SearchResponse = response

    /** Asks for a confirmation titled title; onConfirm runs on its positive button. */
    protected fun showConfirmDialog(title: String, tag: String, onConfirm: () -> Unit, showDialog: (DialogConfig) -> Unit) {
        showDialog(DialogConfig(message = title, onPositiveClick = onConfirm))
    }
}
