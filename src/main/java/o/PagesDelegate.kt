/*
 * Gets or sets the list of pages for a given PageOwner. The shared Default implementation always
 * returns an empty list and discards whatever is set.
 */
package o

interface PagesDelegate {
    fun getValue(pageOwner: PageOwner): List<Page>

    fun setValue(pageOwner: PageOwner, pages: List<Page>)

    companion object {
        @JvmField
        val Default: PagesDelegate = EmptyPagesDelegate()

        // Keeps no state: getValue ignores its owner and setValue drops the pages.
        private class EmptyPagesDelegate : PagesDelegate {
            override fun getValue(pageOwner: PageOwner): List<Page> = emptyList()

            override fun setValue(pageOwner: PageOwner, pages: List<Page>) = Unit
        }
    }
}
