package app

/** What a search type asks the search screen to show in its confirm dialog: message, buttons and their actions. */
data class DialogConfig(
    val message: String,
    val positiveButton: String? = null,
    val negativeButton: String? = null,
    val onPositiveClick: () -> Unit = {},
    val onNegativeClick: () -> Unit = {}
)
