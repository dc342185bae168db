/*
 * Edits the profile's first name as a text setting. validate checks the input and records an error
 * string resource. applyValue sends the name through updateProfile, and only on Success pushes it
 * into statusText. valueFor reads the current display name.
 */
package o

class ApplicationLabelProvider : SettingPref() {
  // String resource of the last validation error.
  private var errorMessage: Int = 0

  /**
   * Returns the resource set by the last failing validate call; it is 0 until validation first
   * fails.
   */
  override fun errorCode(): Int = errorMessage

  override suspend fun applyValue(
      settingId: Int,
      promptType: SettingsViewModel,
      value: Any?
  ): ResponseState<ApiResponse<Any>> {
    AppLogger.logDebug("jordan ..." + settingId + ", " + value)
    val result = promptType.updateProfile(settingId, firstName = value as String)
    // statusText is updated only on Success, so a failed request leaves it unchanged.
    if (result is Success) {
      val store = promptType.statusText
      store.update(value)
    }
    return result
  }

  override fun valueFor(state: SettingsViewModel): String {
    // Yields an empty string when the profile state or its display name is null.
    return state.profileState.value?.displayName.orEmpty()
  }

  override fun validate(th: String): Boolean {
    // Blank input is checked first so it gets its own message; otherwise isValidName alone
    // decides.
    when {
      th.isBlank() -> errorMessage = 2131820680
      ClientSettings.isValidName(th) -> return true
      else -> errorMessage = 2131820716
    }
    return false
  }

  override fun titleRes() = 2131820648
}
