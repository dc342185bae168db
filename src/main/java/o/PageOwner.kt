package o

/**
 * Owner whose pages a PagesDelegate reads and stores.
 */
interface PageOwner
