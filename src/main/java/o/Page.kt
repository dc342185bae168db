package o

/**
 * One page in the list that a PagesDelegate reads and stores for a PageOwner.
 */
interface Page
