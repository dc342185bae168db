/*
 * Provides the default selection behaviour. Items and selected labels are read from the settings
 * view model, and loading copies the given value into an integer list before asking the view model
 * for a page.
 */
package o

class DefaultSelectionProvider : SelectionProvider() {

    override fun items(settings: SettingsViewModel): List<SelectableItem> = settings.items
    /**
     * This is null when the state is null; otherwise it holds only the labels of items marked
     * selected.
     */
    override fun selectedLabels(settings: SettingsViewModel): Any? =
        (settings.state.value as SelectionState?)?.items?.filter { it.isSelected }
            ?.map { it.label }

    override val position: Int?
        get() = lastPosition


    private var lastPosition: Int? = null
    override suspend fun loadSelection(
        page: Int,
        settings: SettingsViewModel,
        value: Any?
    ): ResultWrapper<Response<Any>> {
        val params = ArrayList<Int>()
        // The value must be a List, or this cast throws ClassCastException.
        params.addAll(value as List<Int>)
        return settings.loadSelection(page = page, filters = params)
    }

    override fun labelRes(): Int = 2131820814
}
