package app

class SettingsListItem : SettingsItem() {

    /**
     * This item shows no icon.
     */
    override val iconResId: Int? = null

    override suspend fun applyValue(id: Int, state: SettingsState, value: Any?): Results.Holder<Response<Any>> {
        val list: MutableList<Int> = ArrayList()
        // The value must be a List of Int, or the cast throws. The state receives a new list
        // rather than the caller's.
        CollectionHelper.addAll(list, value as List<Int>)
        return state.update(id, selectedIds = list)
    }

    // Values of the options that are currently selected
    override fun currentValue(state: SettingsState): Any? {
        return state.optionsState.value?.options?.filter { it.selected }?.map { it.value }
    }

    override fun options(state: SettingsState): List<SettingsOption> {
        return state.availableOptions
    }

    override val titleResId: Int
        get() = 2131820645
}
