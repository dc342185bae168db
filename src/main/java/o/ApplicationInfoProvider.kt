/*
 * Submits a multi-select setting. The current value is built from the ids of the items marked
 * selected. submit collects the incoming ids into a new mutable list and passes it, with the
 * setting id, to the view model's updateSetting.
 */
package o

class ApplicationInfoProvider : SettingField() {
  private var message: Int? = null

  override val messageRes: Int? get() = message

  override suspend fun submit(
      settingId: Int,
      promptType: SettingsViewModel,
      channelsIds: Any?
  ): ResultWrapper<ApiResponse<Any>> {
    val ids = mutableListOf<Int>()
    // channelsIds must be a List<Int>; any other type makes this cast throw ClassCastException.
    ids.appendAll(channelsIds as List<Int>)
    return promptType.updateSetting(settingId, ids = ids)
  }

  override fun currentValue(state: SettingsViewModel): Any? {
    // Only the ids of the selected items make up the current value.
    return (state.settings.value as SettingsData?)?.items?.filter { it.isSelected == true }
        ?.map { it.id }
  }

  override fun listItems(state: SettingsViewModel): List<SelectableItem> = state.availableItems

  override fun titleRes() = 2131820715
}
