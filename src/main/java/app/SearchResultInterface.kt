package app

/** Receives the item picked in the search dialog; dismiss closes the dialog. */
interface SearchResultInterface {
    fun onResultSelected(item: SearchResultItem?, dismiss: () -> Unit)
}
