package app

/** The community directory's filter: the category picked in the filter screen (null: any). */
data class SearchFilter(var category: SpinnerDataModel? = null)
