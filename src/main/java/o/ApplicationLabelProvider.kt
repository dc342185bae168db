package o

class ApplicationLabelProvider : SettingField() {
  // String resource of the last validation error.
  private var errorMessage: Int = 0

  override val errorRes: Int get() = errorMessage

  override suspend fun submit(
      settingId: Int,
      promptType: SettingsViewModel,
      value: Any?
  ): ResultWrapper<ApiResponse<Any>> {
    AppLog.d("jordan ..." + settingId + ", " + value)
    // A non-String value fails this cast before any update is sent.
    val result = promptType.updateSetting(settingId, value as String)
    // The store keeps its old value unless updateSetting returns ResultSuccess.
    if (result is ResultSuccess) {
      val store = (promptType.store as SettingsStore)
      store.updateValue(value)
    }
    return result
  }

  override fun currentValue(state: SettingsViewModel): String {
    return (state.settings.value as SettingsData?)?.text.orEmpty()
  }

  override fun validate(th: String): Boolean {
    // errorMessage is written only when a check fails, so errorRes reports the most recent
    // failure.
    when {
      TextUtils2.isBlank(th) -> errorMessage = 2131820680
      InputValidator.isValid(th) -> return true
      else -> errorMessage = 2131820716
    }
    return false
  }

  override fun titleRes() = 2131820648
}
