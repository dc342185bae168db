package o

import model.BusinessInfo

/** Turns the directory's businesses into its rows; a tap on a row opens that business's details. */
class DirectoryMapper(private val viewModel: DirectoryViewModel) : (List<BusinessInfo>) -> List<DirectoryEntry> {
    override fun invoke(items: List<BusinessInfo>): List<DirectoryEntry> =
        items.map { item -> DirectoryEntry(item) { viewModel.openDetails(item) } }
}
