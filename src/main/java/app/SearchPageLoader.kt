/*
 * Searches through the user-client endpoint of the view model's repository API, hands a selected
 * item straight to the result interface together with the dismiss callback, and passes results
 * through unfiltered.
 */
package app

import o.ApiResponse
import o.LifecycleDelegate
import o.ObjectWrapper
import o.SearchResponse
import o.SearchType
import o.DialogParams as DialogConfig

class SearchPageLoader : SearchType() {

    override suspend fun search(viewModel: ObjectWrapper, query: LifecycleDelegate): ApiResponse<SearchResponse> {
        return viewModel.repository.api.searchUserClient(query)
    }

    override suspend fun handleSelection(
        resultInterface: SearchResultInterface,
        item: SearchResultItem?,
        showDialog: (DialogConfig) -> Unit,
        dismiss: () -> Unit,
        title: String,
        tag: String
    ) {
        // The pick goes straight to the interface, with no confirm dialog.
        resultInterface.onResultSelected(item, dismiss)
    }

    /**
     * Returns the response unchanged, with no item removed.
     */
    override fun filterResults(response: SearchResponse): SearchResponse {
        return response
    }
}
