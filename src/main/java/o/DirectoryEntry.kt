package o

import model.BusinessInfo

/** A row of the community directory: the business it shows, and what a tap on it does. */
class DirectoryEntry(val item: BusinessInfo, val onClick: () -> Unit)
