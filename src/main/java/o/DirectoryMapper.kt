package o

import androidx.lifecycle.LiveData
import model.BusinessInfo

/**
 * Turns the directory's businesses in the filter's category (all when none is applied) into its rows;
 * a tap on a row opens that business's details.
 */
class DirectoryMapper(
    private val viewModel: DirectoryViewModel,
    private val filter: LiveData<app.SearchFilter>? = null
) : (List<BusinessInfo>) -> List<DirectoryEntry> {
    override fun invoke(items: List<BusinessInfo>): List<DirectoryEntry> =
        items.filter { item -> filter?.value?.category?.let { it.text == item.category } ?: true }
            .map { item -> DirectoryEntry(item) { viewModel.openDetails(item) } }
}
